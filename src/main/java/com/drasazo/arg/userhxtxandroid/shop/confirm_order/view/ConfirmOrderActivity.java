/*
 * Shows an order-confirmation screen for the cart items passed in under the "shopList" extra,
 * totals them in currency and points, and submits the order through ConfirmOrderPresenter.
 * onInitView reads the list, initComponent fills the product and total views, initRecyclerView
 * wires the payment list, and initAddress plus a presenter request show an address. The presenter
 * calls back through the IConfirmOrderView methods at the bottom to fill payWayModelList, set
 * receiverAddressModel and report a created order number. Submitting needs an address, a dispatch
 * type and one selected payment way. The chosen PayWayModel is kept in a field so
 * toCommitOrderActivity can decide where to go next.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.shop.address.view.ReceiverAddressActivity;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.view.ShopBalancePayActivity;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewItemClick;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.adapter.PayWayAdapter;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.biz.IConfirmOrderView;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.model.PayWayModel;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.presenter.ConfirmOrderPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.ralvozo.image_browse.utils.WindowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_confirm_order)
public class ConfirmOrderActivity extends BaseActivity implements IRecyclerViewItemClick, IConfirmOrderView {

    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.currentSendWayTv)
    TextView currentSendWayTv;
    @BindView(R.id.shopTotalTv)
    TextView shopTotalTv;
    @BindView(R.id.shopTotalPrice)
    TextView shopTotalPrice;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
    @BindView(R.id.layout_shops)
    LinearLayout layout_shops;
    @BindView(R.id.layout_shops_scroll)
    LinearLayout layout_shops_scroll;
    @BindView(R.id.shopTotal)
    TextView shopTotal;
    @BindView(R.id.amountCountTv)
    TextView amountCountTv;
    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopDesc)
    TextView shopDesc;
    @BindView(R.id.shopPrice)
    TextView shopPrice;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.stock)
    TextView stock;

    private PayWayAdapter adapter;
    /**
     * This list instance is handed to PayWayAdapter and returned by getPayWayModelList, so the
     * presenter and adapter share it; replacing it with a new list would cut the adapter off from
     * later updates.
     */
    private List<PayWayModel> payWayModelList;  //支付方式数据源
    private ConfirmOrderPresenter confirmOrderPresenter;
    private List<ShopCarShopModel> shopCarShopModelList; //传递而来的商品数据
    private ReceiverAddressModel receiverAddressModel; //待配送的地址数据
    /**
     * Both totals are reset and recomputed from the selected items at the start of initComponent,
     * and they are sent as-is in the order body.
     */
    private double amountTotalRmb = 0; //货币总计
    private int amountTotalIntegral = 0; //积分总计
    /**
     * Set in the btnOk branch just before submitting, then read in toCommitOrderActivity.
     */
    private PayWayModel payWayModel; //当前支付方式

    /**
     * 0 means nothing chosen yet, which btnOk rejects.
     */
    private int dispatchedType = 0; //物流方式，1物流、2自取

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);  //设置沉浸式状态栏
        title.setText("确认订单");
        // The launching Intent must carry extras with a Serializable "shopList", since
        // initComponent iterates it.
        Bundle resultBundle = getIntent().getExtras();
        shopCarShopModelList = (List<ShopCarShopModel>) resultBundle.getSerializable("shopList");
        // Created before the init steps and the default-address request that call it.
        confirmOrderPresenter = new ConfirmOrderPresenter(this);
        initComponent();
        initRecyclerView();
        initAddress();
        // initAddress has already shown the static default map or placeholders; this request can
        // later update them through toActivity and setCurrentReceiveAddress.
        confirmOrderPresenter.requestDefaultReceiveAddress(); //初始化默认地址
    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        // Only the labels are filled from this shared static map; receiverAddressModel is left
        // untouched, so btnOk still needs setCurrentReceiveAddress or a picked address.
        if (Const.DEFAULT_RECEIVE_ADDRESS_MAP != null) {
            //设置默认的地址
            Map<String, Object> map = Const.DEFAULT_RECEIVE_ADDRESS_MAP;
            receiver.setText("收货人：" + (map.get("name")).toString());
            phone.setText((map.get("phone")).toString());
            address.setText("收货地址：" + map.get("province") + map.get("city") + map.get("area") + map.get("address"));
        } else {
            receiver.setText("收货人：-");
            phone.setText("-");
            address.setText("收货地址：暂无");
        }
    }

    /**
     * 初始化view
     */
    private void initComponent() {
        //按商品价格类型分别累计货币与积分
        amountTotalRmb = 0;
        amountTotalIntegral = 0;
        // Unselected items are skipped. Example: a selected type-1 item with 2 × 10.5 adds 21 to
        // amountTotalRmb, and a selected type-2 item with 3 × 100 adds 300 to amountTotalIntegral.
        for (ShopCarShopModel s : shopCarShopModelList) {
            if (s.isSelected()) {
                // Type 1 counts currency only, type 2 counts points only, and any other type
                // counts both.
                if (s.getPriceTypeId() == 1) {
                    amountTotalRmb += s.getCommodityNumber() * s.getCurrentPriceRmb();
                } else if (s.getPriceTypeId() == 2) {
                    amountTotalIntegral += s.getCommodityNumber() * s.getCurrentPriceIntegral();
                } else {
                    amountTotalRmb += s.getCommodityNumber() * s.getCurrentPriceRmb();
                    amountTotalIntegral += s.getCommodityNumber() * s.getCurrentPriceIntegral();
                }
            }
        }
        // Picks the label by which totals are positive; with 21 and 300 from the example the third
        // branch shows currency plus points, and with both zero the label falls back to "合计￥0".
        if (amountTotalRmb > 0 && amountTotalIntegral == 0) {
            amountCountTv.setText("合计￥" + GeneralUtils.parseDouble(amountTotalRmb));
        } else if (amountTotalRmb == 0 && amountTotalIntegral > 0) {
            amountCountTv.setText("合计 " + amountTotalIntegral + "积分");
        } else if (amountTotalRmb > 0 && amountTotalIntegral > 0) {
            amountCountTv.setText("合计￥" + GeneralUtils.parseDouble(amountTotalRmb) + "+" + amountTotalIntegral + "积分");
        } else {
            amountCountTv.setText("合计￥0");
        }
        //为价格设置颜色
        String amountCountTvStr = amountCountTv.getText().toString();
        SpannableStringBuilder amountCountTvBuilder = new SpannableStringBuilder(amountCountTvStr);
        ForegroundColorSpan amountCountSpan = new ForegroundColorSpan(Color.parseColor("#FF523C"));
        // Starting at index 2 skips the two-character prefix "合计" and colors the rest; for the
        // points-only label the colored part begins with the space.
        amountCountTvBuilder.setSpan(amountCountSpan, 2, amountCountTvBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountCountTv.setText(amountCountTvBuilder);

        // Exactly one item gets the detailed single-product card; any other count, including an
        // empty list, gets the thumbnail strip.
        if (shopCarShopModelList.size() == 1) {
            layout_shop.setVisibility(View.VISIBLE);
            layout_shops.setVisibility(View.GONE);
            ShopCarShopModel shopCarShopModel = shopCarShopModelList.get(0);
            //填充数据
            Glide.with(ConfirmOrderActivity.this)
                    .load(Const.QN_WEB_URL + shopCarShopModel.getImage())
                    .placeholder(R.mipmap.img_error_default_s)
                    .error(R.mipmap.img_error_default_s)
                    .into(shopImage);
            shopName.setText(shopCarShopModel.getName());
            shopDesc.setText(shopCarShopModel.getRemark());
            //去除空数据
            if (shopCarShopModel.getRemark().equals("")) {
                shopDesc.setVisibility(View.GONE);
            } else {
                shopDesc.setVisibility(View.VISIBLE);
            }
            // The third case sets no shopTotalPrice here, but the block after the if/else sets it
            // for every case anyway.
            if (shopCarShopModel.getPriceTypeId() == 1) {
                shopPrice.setText("￥" + GeneralUtils.parseDouble(shopCarShopModel.getCurrentPriceRmb()));
                shopTotalPrice.setText("￥" + GeneralUtils.parseDouble(shopCarShopModel.getCurrentPriceRmb() * shopCarShopModel.getCommodityNumber()));
            } else if (shopCarShopModel.getPriceTypeId() == 2) {
                shopPrice.setText(shopCarShopModel.getCurrentPriceIntegral() + "积分");
                shopTotalPrice.setText(shopCarShopModel.getCurrentPriceIntegral() * shopCarShopModel.getCommodityNumber() + "积分");
            } else {
                shopPrice.setText("￥" + GeneralUtils.parseDouble(shopCarShopModel.getCurrentPriceRmb()) + "+" + shopCarShopModel.getCurrentPriceIntegral() + "积分");
            }
            shopNum.setText("x" + shopCarShopModel.getCommodityNumber());
            stock.setText("库存：" + shopCarShopModel.getStock() + "件");
            shopTotalTv.setText("共" + shopCarShopModelList.size() + "件商品" + " " + "小计：");
        } else { //多件商品时
            layout_shop.setVisibility(View.GONE);
            layout_shops.setVisibility(View.VISIBLE);
            //动态创建imageView组件
            for (final ShopCarShopModel s : shopCarShopModelList) {
                //动态创建ImageView
                ImageView imageView = new ImageView(this);
                // Each thumbnail is 120×80 dp with a 5 dp right margin, converted to pixels for
                // this device.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowUtil.getInstance().dip2px(this, 120), WindowUtil.getInstance().dip2px(this, 80));
                layoutParams.setMargins(0, 0, WindowUtil.getInstance().dip2px(this, 5), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(Const.QN_WEB_URL + s.getImage())
                        .placeholder(R.mipmap.img_error_default_s)
                        .error(R.mipmap.img_error_default_s).into(imageView);
                // Each listener captures its own final loop item, so a tap asks the presenter for
                // that item's commodity details.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击img跳转到商品详情，商品id需要传递
                        confirmOrderPresenter.requestShopDetails(s.getCommodityId());
                    }
                });
                layout_shops_scroll.addView(imageView);
            }
            shopTotal.setText("共" + shopCarShopModelList.size() + "件");
            shopTotalTv.setText("共" + shopCarShopModelList.size() + "件商品" + " " + "小计：");
        }
        // This overwrites any shopTotalPrice set in the single-item branch, so the shown subtotal
        // always comes from the selected-item totals computed above.
        if (amountTotalRmb > 0 && amountTotalIntegral == 0) {
            shopTotalPrice.setText("￥" + GeneralUtils.parseDouble(amountTotalRmb));
        } else if (amountTotalRmb == 0 && amountTotalIntegral > 0) {
            shopTotalPrice.setText(amountTotalIntegral + "积分");
        } else if (amountTotalRmb > 0 && amountTotalIntegral > 0) {
            shopTotalPrice.setText("￥" + GeneralUtils.parseDouble(amountTotalRmb) + "+" + amountTotalIntegral + "积分");
        } else {
            shopTotalPrice.setText("￥0");
        }

    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // Starts empty; the presenter fills it and then calls toPayWayActivity to refresh the
        // adapter.
        payWayModelList = new ArrayList<>();
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        // Turning off nested scrolling keeps the list from scrolling on its own inside the page,
        // with the ScrollLinearLayoutManager laying it out.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PayWayAdapter(this, R.layout.adapter_pay_way, payWayModelList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * recyclerView的条目点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //判定当前选中
        for (PayWayModel model : payWayModelList) {
            model.setSelect(false);
        }
        payWayModelList.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.layout_address, R.id.layout_shop, R.id.send_way, R.id.btnOk})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_address:
                // The picked address comes back in onActivityResult under
                // Const.COMMON_REQUEST_CODE; "way" = 1 is passed to the address screen.
                Intent intent = new Intent(ConfirmOrderActivity.this, ReceiverAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("way", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, Const.COMMON_REQUEST_CODE);
                break;
            case R.id.layout_shop:
                // layout_shop is only visible when the list has one item, so index 0 is that item.
                confirmOrderPresenter.requestShopDetails(shopCarShopModelList.get(0).getCommodityId());

                break;
            case R.id.send_way:
                final AlertDialog.Builder alert = new AlertDialog.Builder(ConfirmOrderActivity.this);
                alert.setTitle("请选择配送方式");
                final String[] senWays = new String[]{"物流", "自取",};
                // -1 means no option is preselected.
                alert.setSingleChoiceItems(senWays, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        currentSendWayTv.setText(senWays[which]);
                        // Maps dialog index 0 to 1 (logistics) and index 1 to 2 (self-pickup), the
                        // values sent as dispatchedType.
                        dispatchedType = which + 1;
                    }
                });
                alert.show();
                break;
            case R.id.btnOk:
                //判断是否填写了基本信息
                if (receiverAddressModel == null) {
                    ToastUtils.showShort(this, "请选择收货地址");
                    return;
                }
                //判断是否选择了物流方式
                if (dispatchedType == 0) {
                    ToastUtils.showShort(this, "请选择物流方式");
                    return;
                }
                //判断是否选择了支付方式
                int payWayLength = 0;
                // If several were selected the last one would win, but onItemClick keeps the count
                // at zero or one.
                for (PayWayModel p : payWayModelList) {
                    if (p.isSelect()) {
                        payWayLength++;
                        payWayModel = p;
                    }
                }
                if (payWayLength == 0) {
                    ToastUtils.showShort(this, "请选择支付方式");
                    return;
                }
                //通过以上判断，测可以进行订单提交了
                try {
                    JSONObject mallOrderDto = new JSONObject();
                    mallOrderDto.put("amount", amountTotalRmb);//订单总金额，非积分
                    mallOrderDto.put("integral", amountTotalIntegral); // 订单总积分
                    // The merchant id is taken from the first item only.
                    mallOrderDto.put("mchId", shopCarShopModelList.get(0).getMchId()); //订单商户ID
                    mallOrderDto.put("remark", edit_remark.getText().toString().trim());//备注信息
                    mallOrderDto.put("paymentFashion", "balance");  //支付方式，固定为"balance"

                    JSONObject logisticsInformationDto = new JSONObject();
                    //快递配送信息字段
                    logisticsInformationDto.put("name", receiverAddressModel.getName());
                    logisticsInformationDto.put("identity", receiverAddressModel.getIdentity());
                    logisticsInformationDto.put("phone", receiverAddressModel.getPhone());
                    logisticsInformationDto.put("country", receiverAddressModel.getCountry());
                    logisticsInformationDto.put("province", receiverAddressModel.getProvince());
                    logisticsInformationDto.put("city", receiverAddressModel.getCity());
                    logisticsInformationDto.put("area", receiverAddressModel.getArea());
                    logisticsInformationDto.put("address", receiverAddressModel.getAddress());
                    logisticsInformationDto.put("dispatchedType", dispatchedType);//物流方式，1物流、2自取

                    mallOrderDto.put("logisticsInformationDto", logisticsInformationDto);
                    //商品列表数组字段,数组每一项包括这些字段
                    /*
                     * "commodityNumber" 商品数量
                     * "commodityId" 商品ID
                     * "logisticsPrice" 单个商品物流费
                     * "commodityPrice" 单个商品非积分价格
                     * "commodityIntegral" 单个商品所需积分
                     * "shoppingCartCommodityId" 购物车商品ID
                     * "remark" 商品备注
                     */
                    //拼接订单商品
                    JSONArray commodityList = new JSONArray();
                    for (ShopCarShopModel s : shopCarShopModelList) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("commodityNumber", s.getCommodityNumber());
                        jsonObject.put("commodityId", s.getCommodityId());
                        // Each item's logistics fee is sent as a fixed 0.
                        jsonObject.put("logisticsPrice", 0);
                        jsonObject.put("commodityPrice", s.getCurrentPriceRmb());
                        jsonObject.put("commodityIntegral", s.getCurrentPriceIntegral());
                        jsonObject.put("shoppingCartCommodityId", s.getShoppingCartCommodityId());
                        jsonObject.put("remark", s.getRemark());
                        commodityList.put(jsonObject);
                    }
                    mallOrderDto.put("commodityList", commodityList);
                    //参数载入完毕,开始提交
                    confirmOrderPresenter.requestCommitOrder(mallOrderDto);
                    showDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(this, "参数异常");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted as long as data is present; the data must carry a
        // Serializable "address", which becomes the order's address.
        if (requestCode == Const.COMMON_REQUEST_CODE && data != null) {
            receiverAddressModel = (ReceiverAddressModel) data.getExtras().getSerializable("address");
            receiver.setText("收货人：" + receiverAddressModel.getName());
            phone.setText(receiverAddressModel.getPhone());
            address.setText("收货地址：" + receiverAddressModel.getProvince() + receiverAddressModel.getCity() + receiverAddressModel.getArea() + receiverAddressModel.getAddress());
        }

    }

    @Override
    public Context getContext() {
        return ConfirmOrderActivity.this;
    }

    @Override
    public String getToken() {
        // Reads the stored "token" preference, with "" when none is saved.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        // Re-renders the address labels from whatever the static default map now holds.
        initAddress();
    }

    @Override
    public List<PayWayModel> getPayWayModelList() {
        return payWayModelList;
    }

    @Override
    public void setCurrentReceiveAddress(ReceiverAddressModel receiverAddressModel) {
        // Stores the address for btnOk's check and the order body, without changing the labels.
        this.receiverAddressModel = receiverAddressModel;
    }

    @Override
    public void toPayWayActivity() {
        // Refreshes the adapter after the presenter has filled the shared payWayModelList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toCommitOrderActivity(String orderNumber) {
        // Closes the dialog opened after requestCommitOrder.
        closeDialog();
        //如果选择余额支付，则跳转余额支付的typeId为ANDROID_YEZF
        //判定支付类型
        if (payWayModel.getEntranceLabel().equals("ANDROID_YEZF")) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", orderNumber);
            startActivity(ShopBalancePayActivity.class, bundle);
            ConfirmOrderActivity.this.finish();
        } else {
            ToastUtils.showShort(this, "余额支付可用，其他支付通道暂未开启，敬请谅解");
        }
    }
}
