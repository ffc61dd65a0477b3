/*
 * Builds a full-width popup with three buttons: take a photo, pick one from the gallery, or
 * cancel. Each getPopupWindow call creates a new PopupWindow, stores it in the field and wires the
 * buttons. Every button dismisses the popup first; the two photo buttons then start the camera or
 * the image picker through the activity's startActivityForResult, using ModifyInfoActivity's
 * request codes. The result therefore returns to that activity. backgroundAlpha changes the
 * activity window's alpha, and the dismiss listener resets it to 1 so any dimming applied while
 * shown is undone.
 */
package com.drasazo.arg.userhxtxandroid.ppw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.ModifyInfoActivity;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;

public class AvatarPopupWindow {
    private Context context;
    private Activity activity;
    private PopupWindow popupWindow;

    public AvatarPopupWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public PopupWindow getPopupWindow(){
        // A fresh window is created on every call, and the click listeners dismiss whatever window
        // this field holds.
        popupWindow = new PopupWindow();
        LayoutInflater mInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Width is the full window width reported by WindowUtils; height wraps the inflated
        // layout.
        popupWindow.setWidth(WindowUtils.getWindowWidth(activity));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View convertView = mInflater.inflate(R.layout.ppw_layout_choose_head_image, null, false);
        popupWindow.setContentView(convertView);
        // An empty BitmapDrawable is set as the background together with outside-touchable so taps
        // outside the popup dismiss it. Older Android versions ignore outside touches when no
        // background is set, and this constructor is deprecated, hence the warning suppression.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_bottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The cast requires the layout's root view to be a LinearLayout; all three buttons are
        // looked up by id inside it.
        LinearLayout linearLayout = (LinearLayout)popupWindow.getContentView();
        Button btn_cancel = linearLayout.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button btn_take_photo = linearLayout.findViewById(R.id.btn_take_photo);
        Button btn_choose_photo = linearLayout.findViewById(R.id.btn_choose_photo);
        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before launching lets the dismiss listener restore full opacity
                // before the camera screen appears.
                popupWindow.dismiss();
                // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail in
                // the result intent's extras rather than writing a full-size file.
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(i, ModifyInfoActivity.TAKE_PHOTO_REQUEST_CODE);
            }
        });
        btn_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // setDataAndType keeps the gallery URI while adding the image MIME filter, because
                // setType alone would clear the data URI set in the constructor.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, ModifyInfoActivity.CHOOSE_PHOTO_REQUEST_CODE);
            }
        });
        return popupWindow;
    }

    /**
     * 设置透明度，为了让背景灰色
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The window's own attribute object is changed and then handed back through setAttributes,
        // which is what makes the new alpha take effect. For example, 1f is fully opaque and 0.5f
        // is half transparent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
