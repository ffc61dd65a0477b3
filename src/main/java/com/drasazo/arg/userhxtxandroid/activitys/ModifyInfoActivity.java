/*
 * Lets the user edit the nickname and email saved in SharedPreferences and replace the avatar from
 * the camera or the gallery. onInitView shows the saved avatar, nickname and email and keeps the
 * saved text as a baseline. One text watcher on both fields enables submit only when both are
 * non-empty and at least one differs from that baseline. Submit checks the email format, then
 * hands off to ModifyInfoPresenter, which reads the trimmed values back through getLoginName and
 * getEmail and calls toActivity on success. Tapping the avatar passes through a storage-permission
 * check on API 23 and up before AvatarPopupWindow opens. A picture returned to onActivityResult is
 * saved as a PNG under the app's external avatar folder and passed to the presenter for upload.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.presenter.ModifyInfoPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.view.IModifyInfoView;
import com.drasazo.arg.userhxtxandroid.ppw.AvatarPopupWindow;
import com.drasazo.arg.userhxtxandroid.utils.FileUtils;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.MyUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改资料
 */

@ContentView(R.layout.activity_modify_info)
public class ModifyInfoActivity extends BaseActivity implements IModifyInfoView {

    @ViewInject(R.id.avatar)
    private CircleImageView avatar;
    @ViewInject(R.id.nickName)
    private TextView nickName;
    @ViewInject(R.id.email)
    private EditText email;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;
    @ViewInject(R.id.main_view)
    private LinearLayout main_view;

    /**
     * Trimmed field values written by MyTextChangeListener on every edit and read by the presenter
     * through getLoginName and getEmail; they stay null until the user first edits a field.
     */
    private String nickNameStr;
    private String emailStr;

    /**
     * Values loaded from SharedPreferences at start; the watcher keeps submit disabled while both
     * fields still equal them, so an unchanged form cannot be sent.
     */
    private String oldNickName;
    private String oldEmail;

    private ModifyInfoPresenter modifyInfoPresenter;
    /**
     * Request codes matched in onActivityResult to tell a camera result from a gallery result;
     * they are public and static, so code outside this class can start requests with the same
     * values.
     */
    public static int TAKE_PHOTO_REQUEST_CODE = 1000;
    public static int CHOOSE_PHOTO_REQUEST_CODE = 2000;

    private AvatarPopupWindow avatarPopupWindow;
    private PopupWindow popupWindow;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final static int STORAGE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        setStatusBar(true);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        title.setText(getString(R.string.edit_data));

        // The stored avatar value is appended to Const.QN_WEB_URL to build the image address, and
        // the placeholder shows while Glide loads it.
        Glide.with(this).load(Const.QN_WEB_URL + SPUtils.getParam(this,"avatar","").toString()).placeholder(R.mipmap.init_head).placeholder(R.mipmap.init_head).into(avatar);

        oldNickName = SPUtils.getParam(this,"loginName","").toString();
        oldEmail = SPUtils.getParam(this,"email","").toString();

        // An empty saved value is skipped, so the field keeps whatever the layout gives it.
        if (!SPUtils.getParam(this,"loginName","").toString().equals("")){
            nickName.setText(SPUtils.getParam(this,"loginName","").toString());
        }

        if (!SPUtils.getParam(this,"email","").toString().equals("")){
            email.setText(SPUtils.getParam(this,"email","").toString());
        }

        // The watcher is attached only after the saved values are filled in, so filling them does
        // not run it; submit is first re-evaluated when the user types.
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener();
        nickName.addTextChangedListener(myTextChangeListener);
        email.addTextChangedListener(myTextChangeListener);
        // Created last, with this activity as its view.
        modifyInfoPresenter = new ModifyInfoPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getLoginName() {
        return nickNameStr;
    }

    @Override
    public String getEmail() {
        return emailStr;
    }

    /**
     * Success callback from the presenter: shows a confirmation toast and closes the screen.
     */
    @Override
    public void toActivity() {
        ToastUtils.showLong(this,"修改信息成功");
        finish();
    }

    @Event({R.id.btn_submit,R.id.avatar})
    private void click(View view){
        if (view.getId() == R.id.btn_submit){
            // A malformed email stops here with a toast; only an address that GeneralUtils.isEmail
            // accepts reaches the presenter.
            if (!GeneralUtils.isEmail(emailStr)){
                ToastUtils.showLong(this,"请输入正确格式的邮箱");
            }else {
                modifyInfoPresenter.doModifyInfo(0);
            }
        }else {
            // 动态权限申请
            if (Build.VERSION.SDK_INT >= 23) {
                // 申请权限
                requestPermission();
            } else {
                // 调用更换头像弹框
                initPopupWindow();
            }
        }
    }

    /**
     * 申请权限
     */
    private void requestPermission(){
        // Opens the popup at once only if write-storage access is already granted; otherwise the
        // popup waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
        }else {
            initPopupWindow();
        }
    }

    /**
     * 回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case STORAGE_PERMISSION:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // 调用更换头像弹框
                    initPopupWindow();
                }else {
                    ToastUtils.showLong(this,"申请权限被拒绝，无法修改头像！");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        // A new AvatarPopupWindow is built on each call, shown at the bottom centre of main_view,
        // and the window behind it is dimmed to half alpha.
        avatarPopupWindow = new AvatarPopupWindow(this, this);
        popupWindow = avatarPopupWindow.getPopupWindow();
        popupWindow.showAtLocation(main_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        avatarPopupWindow.backgroundAlpha(0.5f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the two photo request codes are
        // handled.
        if (resultCode == RESULT_OK){
            if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
                // The camera path writes only when external storage is mounted; otherwise it shows
                // a toast and uploads nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The captured image is taken from the result's "data" extra as a Bitmap.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // Both paths write into the same folder under external storage, named by the
                    // app_path string, then images/avatar.
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_path) + File.separator + "images" + File.separator + "avatar";
                    String fileName = MyUtils.getTimeInMillis() + ".png";

                    // 把bitmap转换成file
                    File file = FileUtils.saveBitmapFile(this, bitmap, filePath, fileName);

                    // 进行上传文件
                    modifyInfoPresenter.doModifyAvatar(file);
                } else {
                    ToastUtils.showLong(this,"SD卡不可用");
                }
            } else if (requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
                Bitmap bmp = null;
                // The picked image arrives as a URI, opened through the ContentResolver and
                // decoded into a Bitmap.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = cr.openInputStream(uri)) {
                    // If the stream cannot be opened or decoded, bmp stays null and nothing is saved.
                    bmp = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Stops with a toast when decoding failed, so no file is written and nothing is
                // uploaded.
                if (bmp == null) {
                    ToastUtils.showLong(this,"图片读取失败");
                    return;
                }

                String filePath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_path) + File.separator + "images" + File.separator + "avatar";
                String fileName = MyUtils.getTimeInMillis() + ".png";

                // 把bitmap转换成file
                File file = FileUtils.saveBitmapFile(this, bmp, filePath, fileName);

                // 进行上传文件
                modifyInfoPresenter.doModifyAvatar(file);
            }
        }
    }

    /**
     * 输入框监听事件
     */
    class MyTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * One watcher serves both fields, so every edit re-reads both. Example: saved nickname
         * "Tom"; typing "Tom2" enables submit, deleting back to "Tom" disables it again, and
         * clearing the email disables it whatever the nickname.
         */
        @Override
        public void afterTextChanged(Editable s) {
            nickNameStr = nickName.getText().toString().trim();
            emailStr = email.getText().toString().trim();
            if (!nickNameStr.equals("") && !emailStr.equals("") && (!oldNickName.equals(nickNameStr) || !oldEmail.equals(emailStr))) {
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.btn_border_radius_main);
            } else {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_border_radius_disable);
            }
        }
    }
}
