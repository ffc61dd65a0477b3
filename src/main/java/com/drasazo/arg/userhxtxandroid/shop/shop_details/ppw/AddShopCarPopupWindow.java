/*
 * Builds a bottom popup where the user picks a quantity of the current item and adds it to the
 * cart, and also serves as the IAddShopCarView for AddShopCarPresenter. getPopupWindow inflates
 * the layout and fills the image, name, remark, price and stock from the item supplied by
 * IShopDetailsView. It also wires the minus, plus and OK controls. OK starts an
 * AddShopCarPresenter request, which reads the token, item id and currentNum back through the view
 * methods below. On success toActivity closes the popup and reports the new cart total to
 * IShopDetailsView, while closeDialog re-enables the OK button.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.ppw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IAddShopCarView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IShopDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter.AddShopCarPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;
import com.ralvozo.image_browse.utils.WindowUtil;

/**
 * 添加购物车
 */

public class AddShopCarPopupWindow implements IAddShopCarView {
    private IShopDetailsView iShopDetailsView;
    private Activity activity;
    private Context context;
    private PopupWindow popupWindow;
    private ShopItemModel shopItemModel;
    private int shopCarShopNum;//当前购物车商品数
    /**
     * Chosen quantity, sent as commodityNumber; it starts at 1 and the minus and plus handlers
     * keep it between 1 and the item's stock.
     */
    private int currentNum = 1;
    private Button shopNum;
    /**
     * Kept as a field so closeDialog can re-enable the button that the click handler disabled.
     */
    private Button btnOk;

    public AddShopCarPopupWindow(Activity activity, IShopDetailsView iShopDetailsView, int shopCarShopNum) {
        this.iShopDetailsView = iShopDetailsView;
        this.activity = activity;
        // Context comes from the details view rather than the activity; it is used for Glide,
        // toasts, preferences and the dp conversion.
        this.context = iShopDetailsView.getContext();
        this.shopItemModel = iShopDetailsView.getShopItemModel();
        this.shopCarShopNum = shopCarShopNum;
    }

    public PopupWindow getPopupWindow() {
        // Each call creates a fresh PopupWindow and overwrites the field, so dismiss calls in the
        // listeners and toActivity act on the most recently built window.
        popupWindow = new PopupWindow();
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindow.setWidth(WindowUtils.getWindowWidth(activity));
        // Height is a fixed 500dp converted to pixels, while the width spans the whole activity
        // window.
        popupWindow.setHeight(WindowUtil.getInstance().dip2px(context, 500));
        View convertView = mInflater.inflate(R.layout.ppw_layout_add_shop_car, null, false);
        popupWindow.setContentView(convertView);
        // A background drawable plus focusable and outside-touchable lets the popup close on an
        // outside touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_bottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the activity window to full opacity once the popup closes by any route
                // (close icon, outside touch or toActivity).
                backgroundAlpha(1f);
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) popupWindow.getContentView();
        ImageView icon_close = (ImageView) relativeLayout.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ImageView shopImage = (ImageView) relativeLayout.findViewById(R.id.shopImage);
        Glide.with(context).load(Const.QN_WEB_URL + shopItemModel.getImage())
                .placeholder(R.mipmap.img_error_default_s)
                .error(R.mipmap.img_error_default_s)
                .into(shopImage);
        TextView shopName = (TextView) relativeLayout.findViewById(R.id.shopName);
        shopName.setText(shopItemModel.getName());
        TextView shopDesc = (TextView) relativeLayout.findViewById(R.id.shopDesc);
        shopDesc.setText(shopItemModel.getRemark());
        // An empty remark hides the description view entirely, so the layout shows no blank line.
        if (shopItemModel.getRemark().equals("")) shopDesc.setVisibility(View.GONE);
        else shopDesc.setVisibility(View.VISIBLE);
        TextView shopPrice = (TextView) relativeLayout.findViewById(R.id.shopPrice);
        //priceTypeId = 1：金额购买，2：积分购买，其他：金额+积分
        if (shopItemModel.getPriceTypeId() == 1) {
            shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModel.getCurrentPriceRmb()));
        } else if (shopItemModel.getPriceTypeId() == 2) {
            shopPrice.setText(shopItemModel.getCurrentPriceIntegral() + "积分");
        } else {
            // Any priceTypeId other than 1 or 2 shows both prices, the RMB part first, then "+"
            // and the points.
            shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModel.getCurrentPriceRmb())
                    + "+" + shopItemModel.getCurrentPriceIntegral() + "积分");
        }
        TextView stock = (TextView) relativeLayout.findViewById(R.id.stock);
        stock.setText("库存：" + shopItemModel.getStock() + "件");
        //加减
        shopNum = (Button) relativeLayout.findViewById(R.id.shopNum);
        TextView jian = (TextView) relativeLayout.findViewById(R.id.jian);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1; at 1 a minus tap does nothing.
                if (currentNum != 1) {
                    currentNum--;
                    shopNum.setText(currentNum + "");
                }
            }
        });
        TextView jia = (TextView) relativeLayout.findViewById(R.id.jia);
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With stock 3 and currentNum 3, a plus tap shows the toast and leaves the count
                // at 3.
                if (currentNum >= shopItemModel.getStock()) {
                    ToastUtils.showShort(context, "库存没那么多哦");
                } else {
                    currentNum++;
                    shopNum.setText(currentNum + "");
                }
            }
        });
        TextView shop_num = (TextView) relativeLayout.findViewById(R.id.shop_num);
        // Shows the cart count captured at construction; it is not refreshed while the popup is
        // open.
        shop_num.setText(shopCarShopNum + "");//设置购物车商品数量
        //确定按钮
        btnOk = (Button) relativeLayout.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter per tap; the button stays off while its request runs (closeDialog
                // turns it on again after a failure), so a second tap adds nothing twice.
                v.setEnabled(false);
                AddShopCarPresenter addShopCarPresenter = new AddShopCarPresenter(AddShopCarPopupWindow.this);
                addShopCarPresenter.requestAddShopCar();
            }
        });
        return popupWindow;
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getToken() {
        // Reads the saved "token" preference, defaulting to an empty string, and stringifies
        // whatever is stored.
        return SPUtils.getParam(context, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    /**
     * No loading dialog is shown here; the disabled OK button is the only sign that a request is
     * running.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void closeDialog() {
        btnOk.setEnabled(true);
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public String getCommodityId() {
        return shopItemModel.getId();
    }

    @Override
    public int getCommodityNum() {
        return currentNum;
    }

    @Override
    public void toActivity() {
        // Success path: close the popup, then push the new cart total to the details view, for
        // example 4 already in the cart plus 2 added reports 6.
        popupWindow.dismiss();
        iShopDetailsView.setShopCarNum(shopCarShopNum + currentNum);
    }
}
