/*
 * Builds a full-width popup from the ppw_layout_choose_district layout that slides in from the top
 * and restores the activity window's opacity when it closes. Callers get the window from
 * getPopupWindow, show it themselves and may dim the screen with backgroundAlpha. Both ways of
 * closing it set the alpha back to 1.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.ppw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;

public class ChooseDistrictPopupWindow {

    private Context context;
    private Activity activity;
    private PopupWindow popupWindow;

    public ChooseDistrictPopupWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public PopupWindow getPopupWindow() {
        // Each call builds a fresh window and overwrites the field, so the dismiss handlers act on
        // the most recent one.
        popupWindow = new PopupWindow();
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int parentWidth = WindowUtils.getWindowWidth(activity);
        popupWindow.setWidth(parentWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View convertView = mInflater.inflate(R.layout.ppw_layout_choose_district, null, false);
        popupWindow.setContentView(convertView);
        // A background drawable is set together with outside-touchable and focusable, so that
        // touches outside the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_from_top);
        // 关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Tapping the bg_alpha area dismisses the popup; the alpha reset here repeats what the
        // dismiss listener already does.
        LinearLayout bg_alpha = (LinearLayout) convertView.findViewById(R.id.bg_alpha);
        bg_alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        return popupWindow;
    }

    public void backgroundAlpha(float bgAlpha) {
        // Writes the value into the activity's window attributes, fading or restoring the whole
        // activity window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
