/*
 * Binds each online order to one list row. The status icon and the two action buttons follow the
 * order state. The row shows either a strip of commodity thumbnails or one detailed commodity
 * block, then an item count with combined money and points totals. The context passed at
 * construction is used for Glide loads, dp-to-pixel conversion and starting the image browser.
 * BaseQuickAdapter calls convert for each bound row, and btn_opt and btn_main are registered as
 * child click targets so the hosting screen handles their taps.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderShopModel;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.ralvozo.image_browse.utils.WindowUtil;
import com.ralvozo.image_browse.view.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderAdapter extends BaseQuickAdapter<OnlineOrderModel, BaseViewHolder> {

    /**
     * Used by convert for Glide, for dip-to-pixel conversion, for building new ImageViews and for
     * launching ImageBrowseActivity.
     */
    private Context context;

    public OnlineOrderAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<OnlineOrderModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineOrderModel item) {

        helper.setText(R.id.merchant_name, item.getMchName());

        // State picks the status icon and which buttons show. -1 shows only btn_main as delete, 0
        // shows cancel-order and pay, and 1 hides both buttons. 2 shows confirm-receipt, 3 shows
        // evaluate, and 4 shows evaluate only while appraiseState is 0. A shown button's text is
        // set here because row views are reused across orders.
        switch (item.getState()) {
            case -1:
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_yqx);
                helper.setVisible(R.id.btn_opt, false);
                helper.setVisible(R.id.btn_main, true);
                ((TextView) helper.getView(R.id.btn_main)).setText("删除");
                break;
            case 0:
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_dfk);
                helper.setVisible(R.id.btn_opt, true);
                helper.setVisible(R.id.btn_main, true);
                ((TextView) helper.getView(R.id.btn_opt)).setText("取消订单");
                ((TextView) helper.getView(R.id.btn_main)).setText("付款");
                break;
            case 1:
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_dfh);
                helper.setVisible(R.id.btn_opt, false);
                helper.setVisible(R.id.btn_main, false);
                break;
            case 2:
                helper.setVisible(R.id.btn_opt, false);
                helper.setVisible(R.id.btn_main, true);
                ((TextView) helper.getView(R.id.btn_main)).setText("确认收货");
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_dsh);
                break;
            case 3:
                helper.setVisible(R.id.btn_opt, false);
                helper.setVisible(R.id.btn_main, true);
                helper.addOnClickListener(R.id.btn_main);
                ((TextView) helper.getView(R.id.btn_main)).setText("评价");
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_dpj);
                break;
            case 4:
                helper.setImageResource(R.id.order_status, R.mipmap.icon_order_ywc);
                helper.setVisible(R.id.btn_opt, false);
                helper.setVisible(R.id.btn_main, item.getAppraiseState() == 0);
                ((TextView) helper.getView(R.id.btn_main)).setText("评价");
                break;
        }

        // Counters filled from the commodities below: price sums price × quantity as money, and
        // rank sums integral × quantity as whole points.
        int shopNum = 0;
        double shopTotalPrice = 0;
        int shopTotalRank = 0;

        // More than one commodity switches to the thumbnail strip, and one commodity uses the
        // detailed block. The else branch reads element 0, so the list must hold at least one
        // entry.
        if (item.getOnlineOrderShopModelList().size() > 1) {
            helper.setVisible(R.id.layout_shops, true);
            helper.setVisible(R.id.layout_shop, false);

            // Full image URLs for all commodities are built first, so each thumbnail's click can
            // open the browser on the whole set at its own index.
            final ArrayList<String> imageList = new ArrayList<>();

            for (OnlineOrderShopModel onlineOrderShopModel : item.getOnlineOrderShopModelList()) {
                imageList.add(Const.QN_WEB_URL + onlineOrderShopModel.getCommodityImage());
            }

            final LinearLayout layout_image_shops = helper.getView(R.id.layout_image_shops);
            // The row may be reused, so the strip is cleared first; otherwise thumbnails from an
            // earlier order would stay in it.
            layout_image_shops.removeAllViews();
            for (final int[] i = {0}; i[0] < item.getOnlineOrderShopModelList().size(); i[0]++) {
                final OnlineOrderShopModel onlineOrderShopModel = item.getOnlineOrderShopModelList().get(i[0]);
                ImageView imageView = new ImageView(context);
                // Each thumbnail is 120×80 dp with 10 dp right and bottom margins, converted to
                // pixels for the current screen.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowUtil.getInstance().dip2px(context, 120), WindowUtil.getInstance().dip2px(context, 80));
                layoutParams.setMargins(0, 0, WindowUtil.getInstance().dip2px(context, 10), WindowUtil.getInstance().dip2px(context, 10));
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(Const.QN_WEB_URL + onlineOrderShopModel.getCommodityImage())
                        .error(R.mipmap.img_error_default_s)
                        .placeholder(R.mipmap.img_error_default_s)
                        .into(imageView);
                // The listener runs after the loop has moved on, so the index is copied into a
                // final local. With three commodities, the second thumbnail opens the browser at
                // position 1.
                final int pos = i[0];
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageBrowseActivity.startActivity(context, imageList, pos);
                    }
                });
                layout_image_shops.addView(imageView);

                shopNum++;

                // Example: price 9.5 and quantity 2 add 19.0, and integral 30 with quantity 2 adds
                // 60 points.
                shopTotalPrice += onlineOrderShopModel.getCommodityPrice() * onlineOrderShopModel.getCommodityNumber();
                shopTotalRank += onlineOrderShopModel.getCommodityIntegral() * onlineOrderShopModel.getCommodityNumber();
            }
        } else {
            helper.setVisible(R.id.layout_shop, true);
            helper.setVisible(R.id.layout_shops, false);

            OnlineOrderShopModel onlineOrderShopModel = item.getOnlineOrderShopModelList().get(0);

            Glide.with(context).load(Const.QN_WEB_URL + onlineOrderShopModel.getCommodityImage())
                    .error(R.mipmap.img_error_default_s)
                    .placeholder(R.mipmap.img_error_default_s)
                    .into((ImageView) helper.getView(R.id.shopImage));

            helper.setText(R.id.shopName, onlineOrderShopModel.getCommodityName());
            helper.setText(R.id.shopDesc, onlineOrderShopModel.getRemark());
            // The remark line is hidden when the remark is the empty string.
            helper.setVisible(R.id.shopDesc, !onlineOrderShopModel.getRemark().equals(""));
            // The unit price text has four cases. Money only gives ￥ and the formatted price, and
            // points only gives the formatted points followed by 积分. Both join the two with +, and
            // anything else, such as both zero or a negative price, shows ￥0. Example: price 0 and
            // integral 50 shows the formatted 50 then 积分.
            if (onlineOrderShopModel.getCommodityPrice() > 0 && onlineOrderShopModel.getCommodityIntegral() == 0) {
                helper.setText(R.id.shopPrice, "￥" + GeneralUtils.parseDouble(onlineOrderShopModel.getCommodityPrice()));
            } else if (onlineOrderShopModel.getCommodityPrice() == 0 && onlineOrderShopModel.getCommodityIntegral() > 0) {
                helper.setText(R.id.shopPrice, GeneralUtils.parseDouble(onlineOrderShopModel.getCommodityIntegral()) + "积分");
            } else if (onlineOrderShopModel.getCommodityPrice() > 0 && onlineOrderShopModel.getCommodityIntegral() > 0) {
                helper.setText(R.id.shopPrice, "￥" + GeneralUtils.parseDouble(onlineOrderShopModel.getCommodityPrice()) + "+" + GeneralUtils.parseDouble(onlineOrderShopModel.getCommodityIntegral()) + "积分");
            } else {
                helper.setText(R.id.shopPrice, "￥0");
            }
            helper.setText(R.id.shopNum, "数量:" + onlineOrderShopModel.getCommodityNumber() + "件");


            // With a single commodity, tapping its image opens the browser with just this one URL.
            final String imgUrl = Const.QN_WEB_URL + onlineOrderShopModel.getCommodityImage();
            helper.getView(R.id.shopImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowseActivity.startActivity(context, imgUrl);
                }
            });

            shopNum++;

            shopTotalPrice += onlineOrderShopModel.getCommodityPrice() * onlineOrderShopModel.getCommodityNumber();
            shopTotalRank += onlineOrderShopModel.getCommodityIntegral() * onlineOrderShopModel.getCommodityNumber();
        }


        helper.setText(R.id.shopTotal, "共计" + shopNum + "件商品 合计：");
        // Totals use the same four cases as the unit price, but points print as the raw int sum.
        // Example: items of ￥10×2 and 5 points×1 give 20.0 and 5, so the text is ￥, the formatted
        // 20, then +5积分.
        if (shopTotalPrice > 0 && shopTotalRank == 0) {
            helper.setText(R.id.shopTotalPrice, "￥" + GeneralUtils.parseDouble(shopTotalPrice));
        } else if (shopTotalPrice == 0 && shopTotalRank > 0) {
            helper.setText(R.id.shopTotalPrice, shopTotalRank + "积分");
        } else if (shopTotalPrice > 0 && shopTotalRank > 0) {
            helper.setText(R.id.shopTotalPrice, "￥" + GeneralUtils.parseDouble(shopTotalPrice) + "+" + shopTotalRank + "积分");
        } else {
            helper.setText(R.id.shopTotalPrice, "￥0");
        }


        // Both buttons are registered on every bind, hidden ones included, so the adapter's
        // child-click listener gets their taps.
        helper.addOnClickListener(R.id.btn_opt);
        helper.addOnClickListener(R.id.btn_main);
    }
}
