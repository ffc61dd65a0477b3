/*
 * Shows a bottom popup that lists an item's parameters as a sectioned RecyclerView, fed with
 * ShopParamsSection rows by the caller. The popup's size, background and animation match the
 * add-to-cart popup, and closing it restores the activity window's opacity.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.ppw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.ShopParamsAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsSection;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;
import com.ralvozo.image_browse.utils.WindowUtil;

import java.util.List;

/**
 * 商品参数
 */

public class ShopParameterPopupWindow {
    private Context context;
    private Activity activity;
    private PopupWindow popupWindow;

    public ShopParameterPopupWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The caller's list goes directly to the adapter; header sections use the title layout and
     * item sections use the item layout.
     */
    public PopupWindow getPopupWindow(List<ShopParamsSection> shopParamsSectionList) {
        popupWindow = new PopupWindow();
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindow.setWidth(WindowUtils.getWindowWidth(activity));
        popupWindow.setHeight(WindowUtil.getInstance().dip2px(context, 500));
        View convertView = mInflater.inflate(R.layout.ppw_layout_shop_paraeter, null, false);
        popupWindow.setContentView(convertView);
        // The background drawable together with focusable and outside-touchable is what allows an
        // outside touch or the back key to dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_bottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes any window dimming on every dismiss path, so the activity is fully opaque
                // again.
                backgroundAlpha(1f);
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) popupWindow.getContentView();
        RecyclerView recyclerView = (RecyclerView) relativeLayout.findViewById(R.id.recyclerView);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context);
        // Nested scrolling is switched off and a custom linear layout manager is used for the list
        // inside the fixed 500dp popup.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ShopParamsAdapter shopParamsAdapter = new ShopParamsAdapter(R.layout.adapter_shop_params_item,
                R.layout.adapter_shop_params_title, shopParamsSectionList);
        recyclerView.setAdapter(shopParamsAdapter);
        Button btnOk = (Button) relativeLayout.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK only closes the popup; nothing is selected or returned.
                popupWindow.dismiss();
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
        // Window attributes are read, changed and written back, because editing the LayoutParams
        // alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
