/*
 * Lets a presenter fill an order-details screen without knowing its layout. The screen supplies
 * the id of the order to request and hands out the text, image and layout views that the presenter
 * writes into. The screen is told back which commodity a single-item order shows. The context,
 * token and dialog calls the presenter also makes are not declared here, so they come through
 * IBaseBiz.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.biz;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IOrderDetailsView extends IBaseBiz {
    String getOrderId();

    /**
     * Receives the commodity id of a single-item order once its details have loaded.
     */
    void setCommodityId(String id);

    TextView getOrderNum();

    TextView getPayTime();

    LinearLayout getLayoutShop();

    ImageView getShopImage();

    TextView getShopNameTv();

    TextView getShopDescTv();

    TextView getShopPriceTv();

    TextView getShopNumTv();

    TextView getTotalShopsTv();

    TextView getExpressInfo();

    TextView getExpressNum();

    TextView getOrderMark();

    TextView getExpressPrice();

    TextView getDeliveryMethod();

    TextView getCreateTime();

    TextView getReceiverTv();

    TextView getPhoneTv();

    TextView getAddressTv();

    TextView getShipmentsTime();

    TextView getConcludeTime();

    TextView getOrderTotalAmount();

    TextView getShopTotalPrice();

    LinearLayout getLayoutShops();

    LinearLayout getLayoutImageShops();
}
