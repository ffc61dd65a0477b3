/*
 * Loads an order's details into the view's widgets, and opens the detail page of a commodity the
 * user taps. Both requests show the view's dialog and add the token and an id to the static
 * RequestParams map. They then post through RetrofitClient, passing this presenter to
 * CommonHttpCallback with code 0 for order details or 1 for commodity details. onSuccess branches
 * on that code. For code 0, the parsed JSON map fills the receiver, goods, price, logistics and
 * time fields, using one layout for a single commodity and an image strip for several. Any other
 * code builds a ShopItemModel and starts ShopDetailsActivity with it.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.order_details.biz.IOrderDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.ralvozo.image_browse.utils.WindowUtil;

import java.util.List;

public class OrderDetailsPresenter implements ICommonHttpCallback{
    private Context context;
    private IOrderDetailsView iOrderDetailsView;

    /**
     * The view's context is captured once and is used later for Glide, for creating image views
     * and for starting the detail activity.
     */
    public OrderDetailsPresenter(IOrderDetailsView iOrderDetailsView){
        this.iOrderDetailsView = iOrderDetailsView;
        this.context = iOrderDetailsView.getContext();
    }

    /**
     * 请求订单详情
     */
    public void requestOrderDetails(){
        iOrderDetailsView.showDialog();
        // This is called for its effect on the static RequestParams state before the parameters
        // are added; its return value is discarded.
        RequestParams.getInstance();
        RequestParams.addParam("token",iOrderDetailsView.getToken());
        RequestParams.addParam("orderId",iOrderDetailsView.getOrderId());
        RetrofitClient.getInstance().
                doPost(Const.SHOP_ONLINE_ORDER_DETAILS,
                        RequestParams.paramMap,new CommonHttpCallback(context,this,iOrderDetailsView,
                                0));
    }

    /**
     * 请求商品详情
     * @param id 商品ID
     */
    public void requestShopDetails(String id){
        // This is called from the image taps in the multi-item layout, and its response comes back
        // to onSuccess with code 1.
        iOrderDetailsView.showDialog();
        RequestParams.getInstance();
        RequestParams.addParam("token",iOrderDetailsView.getToken());
        RequestParams.addParam("commodityId",id);
        RetrofitClient.getInstance().
                doPost(Const.SHOP_DETAILS,
                        RequestParams.paramMap,new CommonHttpCallback(context,this,iOrderDetailsView,
                                1));
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // The dialog is closed before parsing, so a parsing exception does not leave a spinner on
        // screen.
        iOrderDetailsView.closeDialog();
        // A null or empty-string payload updates nothing, but the dialog has already been closed.
        if(data!=null && !data.equals("")){
            if(requestCode == 0){
                // Gson decodes untyped JSON objects as LinkedTreeMap and every JSON number as
                // Double. This is why the code below casts counts with (int)(double), which
                // unboxes and then truncates.
                final LinkedTreeMap<String,Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
                LinkedTreeMap<String,Object> logisticsInformationDto =
                        (LinkedTreeMap<String, Object>) linkedTreeMap.get("logisticsInformationDto");
                // Every field is read with toString(), so the response must contain each of these
                // keys with a non-null value, or a NullPointerException ends the update partway
                // through.
                iOrderDetailsView.getReceiverTv().setText("收货人：" +
                logisticsInformationDto.get("name").toString());

                iOrderDetailsView.getPhoneTv().setText(
                        logisticsInformationDto.get("phone").toString());

                iOrderDetailsView.getAddressTv().setText("收货地址：" +
                        logisticsInformationDto.get("address").toString());
                List<LinkedTreeMap<String,Object>> shops = (List<LinkedTreeMap<String, Object>>) linkedTreeMap.get("commodityList");
                // Only exactly one commodity uses the single-item layout. An empty list falls
                // through to the multi-item layout and shows "共0件".
                if(shops.size()==1){
                    LinkedTreeMap<String,Object> shop = shops.get(0);
                    iOrderDetailsView.getLayoutShop().setVisibility(View.VISIBLE);
                    iOrderDetailsView.getLayoutShops().setVisibility(View.GONE);
                    // The stored image path is relative and is prefixed with the base URL from
                    // Const.QN_WEB_URL.
                    String image = Const.QN_WEB_URL+shop.get("commodityImage");
                    Glide.with(iOrderDetailsView.getContext()).load(image)
                            .placeholder(R.mipmap.img_error_default_s)
                            .error(R.mipmap.img_error_default_s)
                            .into(iOrderDetailsView.getShopImage());
                    iOrderDetailsView.getShopNameTv().setText(shop.get("commodityName").toString());
                    iOrderDetailsView.getShopDescTv().setText(shop.get("remark").toString());
                    // An empty remark hides the description row instead of leaving a blank line.
                    if(shop.get("remark").toString().equals("")){
                        iOrderDetailsView.getShopDescTv().setVisibility(View.GONE);
                    }else{
                        iOrderDetailsView.getShopDescTv().setVisibility(View.VISIBLE);
                    }
                    // The branch depends on how the item is priced: money only, points only, or
                    // both. Anything else, such as a zero price with zero points, only sets "￥0"
                    // and leaves the totals untouched. For example, a price of 12.5 with 0 points
                    // and a quantity of 2 shows 12.5 as the unit price, 25.0 as the goods total,
                    // and the order's "amount" as the order total.
                    if((Double)shop.get("commodityPrice")>0 && (int)(double)shop.get("commodityIntegral")==0){
                        iOrderDetailsView.getShopPriceTv().setText("￥"+
                                GeneralUtils.parseDouble((Double) shop.get("commodityPrice")));
                        iOrderDetailsView.getShopTotalPrice().setText("￥"+
                                GeneralUtils.parseDouble((Double) shop.get("commodityPrice")
                                        *(int)(double)shop.get("commodityNumber")));
                        iOrderDetailsView.getOrderTotalAmount().setText("￥"+GeneralUtils
                                .parseDouble((Double) linkedTreeMap.get("amount")));
                    }else if((Double)shop.get("commodityPrice")==0.0 && (int)(double)shop.get("commodityIntegral")>0){
                        iOrderDetailsView.getShopPriceTv().setText(
                                (int)(double)shop.get("commodityIntegral")+"积分");
                        iOrderDetailsView.getShopTotalPrice().setText(
                                (int)(double)shop.get("commodityIntegral")*
                                        (int)(double)shop.get("commodityNumber")+"积分");
                        iOrderDetailsView.getOrderTotalAmount().setText("￥"+GeneralUtils
                                .parseDouble((Double) linkedTreeMap.get("amount"))
                                +"+"+(int)(double)shop.get("commodityIntegral")
                                *(int)(double)shop.get("commodityNumber")+"积分");
                    }else if((Double)shop.get("commodityPrice")>0 &&((int)(double)shop.get("commodityIntegral"))
                            >0){
                        iOrderDetailsView.getShopPriceTv().setText("￥"+
                                GeneralUtils.parseDouble((Double) shop.get("commodityPrice"))+"+"+
                                (int)(double)shop.get("commodityIntegral")+"积分");
                        iOrderDetailsView.getShopTotalPrice().setText("￥"+
                                GeneralUtils.parseDouble((Double) shop.get("commodityPrice")
                                        *(int)(double)shop.get("commodityNumber"))+"+"+(int)(double)shop.get("commodityNumber")*
                                (int)(double)shop.get("commodityIntegral")+"积分");
                        iOrderDetailsView.getOrderTotalAmount().setText("￥"+GeneralUtils
                                .parseDouble((Double) linkedTreeMap.get("amount"))+"+"+
                                (int)(double)linkedTreeMap.get("integral")+"积分");
                    }else{
                        iOrderDetailsView.getShopPriceTv().setText("￥0");
                    }
                    iOrderDetailsView.getShopNumTv().setText("x"+(int)(double)shop.get("commodityNumber"));
                    // This hands the id back to the view, which can then open this commodity
                    // without another tap on an image.
                    iOrderDetailsView.setCommodityId(shop.get("commodityId").toString());
                }else {
                    //多件商品
                    iOrderDetailsView.getLayoutShop().setVisibility(View.GONE);
                    iOrderDetailsView.getLayoutShops().setVisibility(View.VISIBLE);
                    // Each image is appended to the existing container, and this method never
                    // removes children from it.
                    for(final LinkedTreeMap<String,Object> shop:shops){
                        ImageView imageView = new ImageView(context);
                        // Each thumbnail is 120 by 80 dp, with 10 dp margins on the right and
                        // bottom to space out the grid.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                WindowUtil.getInstance().dip2px(context, 120), WindowUtil
                                .getInstance().dip2px(context, 80));
                        params.setMargins(0,0,WindowUtil.getInstance().dip2px(context,10),
                                WindowUtil.getInstance().dip2px(context,10));
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(Const.QN_WEB_URL+shop.get("commodityImage"))
                                .error(R.mipmap.img_error_default_s)
                                .placeholder(R.mipmap.img_error_default_s)
                                .into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loop variable is final so that each click requests the
                                // details of its own commodity.
                                requestShopDetails(shop.get("commodityId").toString());
                            }
                        });
                        iOrderDetailsView.getLayoutImageShops().addView(imageView);
                    }
                    // In the multi-item layout the goods total and the order total share one
                    // string. For example, an amount of 99.0 with 20 points gives the formatted
                    // amount followed by "+20积分", while 0 points adds nothing.
                    iOrderDetailsView.getTotalShopsTv().setText("共"+shops.size()+"件");
                    // The goods and the order total: the amount, plus the points when the order has any.
                    String total = "￥"+GeneralUtils.parseDouble((Double) linkedTreeMap.get("amount"))
                            +((Double) linkedTreeMap.get("integral")>0?"+"+(int)(double)linkedTreeMap.get("integral")+"积分":"");
                    iOrderDetailsView.getShopTotalPrice().setText(total);
                    iOrderDetailsView.getOrderTotalAmount().setText(total);
                }

                // A dispatchedType of 1 shows "物流" and any other number shows "自取". A missing
                // value leaves the text as it was.
                if(logisticsInformationDto.get("dispatchedType")!=null)
                    iOrderDetailsView.getDeliveryMethod().setText(
                            (int)(double)logisticsInformationDto.get("dispatchedType") ==
                                    1 ? "物流" : "自取");
                // An empty company name, tracking code or remark is shown as "-".
                iOrderDetailsView.getExpressInfo().setText(
                        logisticsInformationDto.get("logisticsCompanyName").toString().equals("") ? "-" :
                                logisticsInformationDto.get("logisticsCompanyName").toString());
                iOrderDetailsView.getExpressNum().setText(logisticsInformationDto.get("logisticsCode")
                        .toString().equals("") ? "-" : logisticsInformationDto.get("logisticsCode")
                        .toString());
                iOrderDetailsView.getOrderMark().setText(logisticsInformationDto.get("remark")
                        .toString().equals("") ? "-":logisticsInformationDto.get("remark").toString());
                // logisticsPrice is compared with "" and otherwise concatenated as it is. A
                // numeric 8 therefore arrives as the Double 8.0 and shows as "￥8.0", without the
                // parseDouble formatting.
                iOrderDetailsView.getExpressPrice().setText("￥"+(logisticsInformationDto.get("logisticsPrice").equals("")?"0":logisticsInformationDto.get("logisticsPrice")));

                iOrderDetailsView.getOrderNum().setText(linkedTreeMap.get("code").toString());
                iOrderDetailsView.getCreateTime().setText(linkedTreeMap.get("createTime").toString());
                // The payment object must be present, or reading paymentTime throws.
                LinkedTreeMap<String,Object> payment = (LinkedTreeMap<String, Object>) linkedTreeMap.get("payment");
                iOrderDetailsView.getPayTime().setText(payment.get("paymentTime").toString());
                // An empty send time or deal time is shown as "-".
                iOrderDetailsView.getShipmentsTime().setText(logisticsInformationDto.get("sendTime").equals("")?"-":
                        logisticsInformationDto.get("sendTime").toString());
                iOrderDetailsView.getConcludeTime().setText(linkedTreeMap.get("dealTime").toString().equals("")?"-":
                        linkedTreeMap.get("dealTime").toString());
            }else{
                // Any code other than 0 is treated as a commodity-details response.
                LinkedTreeMap<String,Object> linkedTreeMap = (LinkedTreeMap<String, Object>) data;
                ShopItemModel shopItemModel = new ShopItemModel();
                shopItemModel.setId(linkedTreeMap.get("commodityId").toString());
                // Integral counts such as points, sales volume and stock are truncated from Gson's
                // Double. Prices and fraction are kept as Double.
                shopItemModel.setCurrentPriceIntegral((int)(double)linkedTreeMap.get("currentPriceIntegral"));
                shopItemModel.setCurrentPriceRmb((Double) linkedTreeMap.get("currentPriceRmb"));
                shopItemModel.setFraction((Double) linkedTreeMap.get("fraction"));
                shopItemModel.setImage(linkedTreeMap.get("image").toString());
                shopItemModel.setMchId(linkedTreeMap.get("mchId").toString());
                shopItemModel.setMchName(linkedTreeMap.get("mchName").toString());
                shopItemModel.setName(linkedTreeMap.get("name").toString());
                shopItemModel.setOriginalPriceIntegral((int)(double)linkedTreeMap.get("originalPriceIntegral"));
                shopItemModel.setOriginalPriceRmb((Double) linkedTreeMap.get("originalPriceRmb"));
                shopItemModel.setPriceTypeId((int)(double)linkedTreeMap.get("priceTypeId"));
                shopItemModel.setProductTypeId(linkedTreeMap.get("productTypeId").toString());
                shopItemModel.setRemark(linkedTreeMap.get("remark").toString());
                shopItemModel.setSalesVolume((int)(double)linkedTreeMap.get("salesVolume"));
                shopItemModel.setStock((int)(double)linkedTreeMap.get("stock"));

                // The model travels as a Serializable extra under the key "shop".
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop",shopItemModel);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
