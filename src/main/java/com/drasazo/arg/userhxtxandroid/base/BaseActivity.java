package com.drasazo.arg.userhxtxandroid.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of every screen: inflates the xUtils @ContentView layout, binds xUtils and ButterKnife
 * fields, wires the shared title bar, keeps the screen on the ActivityStack while it is alive and
 * owns one loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected TextView title;
    protected ActivityStack activityStack;
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the @ContentView layout, then the @ViewInject fields and @Event methods.
        x.view().inject(this);
        // Runs after xUtils, because the layout has to be set before ButterKnife can find its
        // views.
        ButterKnife.bind(this);
        // A screen without @ContentView sets its own layout in onInitView: no title bar lookup then.
        if (hasContentView()) {
            // Null when the layout has no R.id.title.
            title = (TextView) findViewById(R.id.title);
            View back = findViewById(R.id.back);
            // A screen that binds "back" itself keeps its own listener.
            if (back != null && !back.hasOnClickListeners()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        activityStack = ActivityStack.getScreenManager();
        // Removed again in both finish and onDestroy.
        activityStack.pushActivity(this);
        // Created before onInitView, so a subclass may call showDialog from there.
        dialog = GeneralUtils.getSweetAlertDialog(this);
        // Last, so that the layout, the injected fields, title and the dialog are all ready for
        // the subclass.
        onInitView(savedInstanceState);
    }

    protected abstract void onInitView(Bundle savedInstanceState);

    private boolean hasContentView() {
        // The walk stops below BaseActivity, so @ContentView on an intermediate base class also
        // counts.
        for (Class<?> cls = getClass(); cls != null && cls != BaseActivity.class; cls = cls.getSuperclass()) {
            if (cls.getAnnotation(ContentView.class) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours the status bar with the title-bar red (API 21 and later).
     */
    protected void setStatusBar(boolean isColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // false gives a transparent bar instead of the red.
            window.setStatusBarColor(isColor ? Color.parseColor("#FF523C") : Color.TRANSPARENT);
        }
    }

    /**
     * Transparent status bar with the content (a banner picture) drawn under it (API 21 and later).
     */
    protected void setImageImmerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the content run under the status bar; LAYOUT_STABLE keeps the
            // insets fixed while it does.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showDialog() {
        // A screen that is finishing gets no dialog, and a dialog that is already up is not shown
        // twice.
        if (dialog != null && !isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDialogMsg(String msg) {
        if (dialog != null) {
            dialog.setTitleText(msg);
        }
    }

    /**
     * A finished screen leaves the ActivityStack at once (it may be destroyed only later).
     */
    @Override
    public void finish() {
        ActivityStack.mActivityStack.remove(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, so it does not outlive the screen.
        closeDialog();
        ActivityStack.mActivityStack.remove(this);
        super.onDestroy();
    }
}
