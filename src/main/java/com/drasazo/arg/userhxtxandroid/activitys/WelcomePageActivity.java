/*
 * Splash screen that starts start-up loading and then, after a fixed 2-second delay, routes to the
 * guide, an automatic login or the login screen. onInitView starts an enum load that reports
 * through mHandler into isGetEnum, requests URLs, records whether this is the first launch and
 * handles location permissions. The delayed runnable is posted once location handling is settled.
 * It reads isFirst and isGetEnum when it fires and, on later launches, the saved login in database
 * row 1. onDestroy removes a pending runnable.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.baidu.location.BDLocation;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.HttpEnumUtils;
import com.drasazo.arg.userhxtxandroid.mvp.autologin.presenter.AutoLoginPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.autologin.view.IAutoLoginView;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.presenter.GetUrlPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.geturl.view.IGetUrlView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_welcome_page)
public class WelcomePageActivity extends BaseActivity implements IGetUrlView, IAutoLoginView {
    private boolean isFirst, isGetEnum = false;
    private GetUrlPresenter getUrlPresenter;
    private DbManager db = x.getDb(MyDbUtils.getDbConfig());
    /**
     * Request code that onRequestPermissionsResult matches to the location permission request.
     */
    private final static int Location_Permission = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The enum loader reports back only through mHandler, which sets isGetEnum; whether it
        // finishes before the 2-second timer decides which value the runnable sees.
        new HttpEnumUtils(this, mHandler);
        getUrlPresenter = new GetUrlPresenter(this);
        getUrlPresenter.doRequestGetUrl();
        checkIsLoadGuide();
        // Before Android 6.0 permissions are granted at install, so location starts and the timer
        // is posted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermissions();
        } else {
            timerHandler.postDelayed(runnable, 2000);
            new BDLocation(this);
        }

    }

    public void checkLocationPermissions() {
        // All three permissions must already be granted to start location now; otherwise they are
        // requested and the timer is posted later from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            new BDLocation(this);
            timerHandler.postDelayed(runnable, 2000);
        } else {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, Location_Permission);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Location_Permission:
                // Only the first result, coarse location, decides whether location starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new BDLocation(this);
                } else {
                    // Permission Denied
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // The timer is posted whatever the outcome, so a denied permission still leads on to the
        // next screen.
        timerHandler.postDelayed(runnable, 2000);

    }

    /**
     * Created with the activity on the main thread, so loader messages are handled there; a
     * message whose data lacks the "isGetEnum" flag counts as failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle.getBoolean("isGetEnum")) {
                isGetEnum = true;
            } else {
                isGetEnum = false;
            }
        }
    };


    Handler timerHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String message = "";
            if (isGetEnum) {
                message = "初始化成功";
            } else {
                message = "初始化失败";
            }
            ToastUtils.showLong(WelcomePageActivity.this, message);
            // A first launch always goes to the guide, whether or not initialization succeeded,
            // and passes the flag on.
            if (isFirst) {
                Intent intent = new Intent(WelcomePageActivity.this, GuideActivity.class);
                intent.putExtra("isGetEnum", isGetEnum);
                startActivity(intent);
                finish();
            } else {
                try {
                    User user = db.findById(User.class, 1);
                    // Auto login needs a saved row with a non-empty phone and password plus a
                    // completed enum load; any other case opens the login screen.
                    if (user != null && !user.getPhoneNumber().equals("") && !user.getPassword().equals("")) {
                        if (isGetEnum) {
                            AutoLoginPresenter autoLoginPresenter = new AutoLoginPresenter(WelcomePageActivity.this);
                            // This branch does not finish the activity, which stays open while the
                            // auto login runs.
                            autoLoginPresenter.doAutoLogin(user.getPhoneNumber(), user.getPassword());
                        } else {
                            Intent intent = new Intent(WelcomePageActivity.this, LoginActivity.class);
                            intent.putExtra("isGetEnum", isGetEnum);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(WelcomePageActivity.this, LoginActivity.class);
                        intent.putExtra("isGetEnum", isGetEnum);
                        startActivity(intent);
                        finish();
                    }
                } catch (DbException e) {
                    // A saved login that cannot be read counts as none: the login screen opens.
                    Intent intent = new Intent(WelcomePageActivity.this, LoginActivity.class);
                    intent.putExtra("isGetEnum", isGetEnum);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from opening another screen after this one is
        // destroyed.
        timerHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    protected void checkIsLoadGuide() {

        // An empty stored value marks the first launch. "no" is written at once, so only this
        // launch counts as first, even if the guide is never completed.
        String tag = SPUtils.getParam(this, "isFirstComing", "").toString();

        if (tag == null || tag.equals("")) {
            isFirst = true;
            SPUtils.setParam(this, "isFirstComing", "no");
        } else {
            isFirst = false;
        }

    }


    @Override
    public void toActivity() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
