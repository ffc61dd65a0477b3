/*
 * Builds a popup for rating an order, with a star rating bar, an anonymous checkbox, a close icon
 * and an OK button. getPopupWindow inflates the layout at the full window width and 320 dp high.
 * It wires listeners that keep the latest rating in a field and, on OK, dismiss the popup and
 * toast the rating and checkbox state. Dismissing the popup in any way calls backgroundAlpha(1f),
 * which restores full opacity to the activity window after a caller has dimmed it through the same
 * method.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.ppw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;
import com.drasazo.arg.userhxtxandroid.widget.RatingBar;
import com.ralvozo.image_browse.utils.WindowUtil;

public class OrderRecommendPopupWindow {
    private PopupWindow popupWindow;
    private Activity activity;
    private Context context;
    /**
     * The latest value reported by the rating bar, read only when OK is pressed.
     */
    private float currentStar=0;
    private CheckBox checkBox;

    public OrderRecommendPopupWindow(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    public PopupWindow getPopupWindow(){
        // Builds a new window on every call and overwrites the field, so the listeners below act
        // on the most recently built window; its rating bar starts empty, and so does the rating.
        popupWindow = new PopupWindow();
        currentStar = 0;

        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置popupwindow的宽度与高度
        popupWindow.setWidth(WindowUtils.getWindowWidth(activity));
        popupWindow.setHeight(WindowUtil.getInstance().dip2px(context,320));
        View convertView = mInflater.inflate(
                R.layout.ppw_layout_order_recommend, null, false);
        popupWindow.setContentView(convertView);
        //点击其他地方后popup消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置popupwindow动画效果
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_bottom);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置activity背景透明度
                backgroundAlpha(1f);
            }
        });

        // The cast requires the root of ppw_layout_order_recommend to be a LinearLayout.
        final LinearLayout linearLayout = (LinearLayout) popupWindow.getContentView();
        //初始化控件
        ImageView icon_close = (ImageView) linearLayout.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RatingBar ratingBar = (RatingBar) linearLayout.findViewById(R.id.star);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                currentStar = ratingCount;
            }
        });

        // Kept in a field so that the OK listener can read the checkbox state at the moment it is
        // pressed.
        checkBox = (CheckBox) linearLayout.findViewById(R.id.checkbox);
        Button btnOk = (Button) linearLayout.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // With three stars and the box ticked, the toast reads "星级：3.0  匿名：true".
                ToastUtils.showLong(context,"星级："+currentStar+"  匿名："+checkBox.isChecked());
            }
        });

        return popupWindow;
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // This changes the attributes of the whole activity window, so the alpha stays in effect
        // until the next call to this method.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
