/*
 * Shows one order's details: on start it passes itself to an OrderDetailsPresenter and asks it to
 * load the order, then exposes each bound widget through the IOrderDetailsView getters. The order
 * to show comes from the launching intent's "orderNumber" extra, and the token from the stored
 * "token" preference. A tap on the product block asks the presenter for that product's details,
 * but only after setCommodityId has supplied an id. The copy button puts the order number
 * currently on screen onto the system clipboard.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.order_details.biz.IOrderDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.order_details.presenter.OrderDetailsPresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsView {

    /**
     * These widget fields are package-private, not private, because
     * OrderDetailsActivity_ViewBinding assigns each one directly and sets it back to null in
     * unbind.
     */
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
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
    @BindView(R.id.layout_shops)
    LinearLayout layout_shops;
    @BindView(R.id.layout_image_shops)
    LinearLayout layout_image_shops;
    @BindView(R.id.totalShopTv)
    TextView totalShopTv;

    @BindView(R.id.delivery_method)
    TextView delivery_method;
    @BindView(R.id.express_info)
    TextView express_info;
    @BindView(R.id.express_num)
    TextView express_num;

    @BindView(R.id.order_mark)
    TextView order_mark;
    @BindView(R.id.shop_total_price)
    TextView shop_total_price;
    @BindView(R.id.express_price)
    TextView express_price;
    @BindView(R.id.order_total_amount)
    TextView order_total_amount;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.shipments_time)
    TextView shipments_time;
    @BindView(R.id.conclude_time)
    TextView conclude_time;


    /**
     * Stays null until setCommodityId is called, and while it is null, taps on the product block
     * do nothing.
     */
    private String commodityId;

    /**
     * Created in onInitView and reused by click for product-detail requests.
     */
    private OrderDetailsPresenter orderDetailsPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setStatusBar(true);

        title.setText("订单详情");

        orderDetailsPresenter = new OrderDetailsPresenter(this);

        // Issued right after the presenter is built, so loading starts as soon as the view is
        // initialised.
        orderDetailsPresenter.requestOrderDetails();

    }

    @OnClick({R.id.layout_shop, R.id.btn_copy})
    public void click(View view) {
        // Both R.id.layout_shop and R.id.btn_copy are routed here, so any view other than the
        // product block is handled as the copy button.
        if (view.getId() == R.id.layout_shop) {
            // A tap before setCommodityId has run is ignored instead of sending a null id to
            // requestShopDetails.
            if (commodityId != null) {
                orderDetailsPresenter.requestShopDetails(commodityId);
            }
        } else {
            //获取剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("orderNumber",order_num.getText().toString());
// 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);

            // The copied text is whatever order_num shows at tap time, so before the order has
            // loaded the clipboard receives the layout's initial text.
            ToastUtils.showLong(OrderDetailsActivity.this, "已复制到粘贴板");

        }

    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the "token" entry through SPUtils, passing an empty string as the default, and
        // turns the result into a String with toString.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
    }

    @Override
    public String getOrderId() {
        // The launching intent must carry extras holding "orderNumber"; with no extras at all,
        // getExtras returns null and this line throws a NullPointerException.
        return getIntent().getExtras().getString("orderNumber");
    }

    /**
     * The getters below return the bound widget objects themselves, so they return null once the
     * binding has been unbound.
     */
    @Override
    public TextView getReceiverTv() {
        return receiver;
    }

    @Override
    public TextView getPhoneTv() {
        return phone;
    }

    @Override
    public TextView getAddressTv() {
        return address;
    }

    @Override
    public LinearLayout getLayoutShop() {
        return layout_shop;
    }

    @Override
    public ImageView getShopImage() {
        return shopImage;
    }

    @Override
    public TextView getShopNameTv() {
        return shopName;
    }

    @Override
    public TextView getShopDescTv() {
        return shopDesc;
    }

    @Override
    public TextView getShopPriceTv() {
        return shopPrice;
    }

    @Override
    public TextView getShopNumTv() {
        return shopNum;
    }

    @Override
    public LinearLayout getLayoutShops() {
        return layout_shops;
    }

    @Override
    public LinearLayout getLayoutImageShops() {
        return layout_image_shops;
    }

    @Override
    public TextView getTotalShopsTv() {
        return totalShopTv;
    }

    @Override
    public TextView getDeliveryMethod() {
        return delivery_method;
    }

    @Override
    public TextView getExpressInfo() {
        return express_info;
    }

    @Override
    public TextView getExpressNum() {
        return express_num;
    }

    @Override
    public TextView getOrderMark() {
        return order_mark;
    }

    @Override
    public TextView getShopTotalPrice() {
        return shop_total_price;
    }

    @Override
    public TextView getExpressPrice() {
        return express_price;
    }

    @Override
    public TextView getOrderTotalAmount() {
        return order_total_amount;
    }

    @Override
    public TextView getOrderNum() {
        return order_num;
    }

    @Override
    public TextView getCreateTime() {
        return create_time;
    }

    @Override
    public TextView getPayTime() {
        return pay_time;
    }

    @Override
    public TextView getShipmentsTime() {
        return shipments_time;
    }

    @Override
    public TextView getConcludeTime() {
        return conclude_time;
    }

    /**
     * Keeps the id that a later tap on the product block passes to requestShopDetails.
     */
    @Override
    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

}
