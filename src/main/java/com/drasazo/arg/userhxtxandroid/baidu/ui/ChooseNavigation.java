/*
 * Shows a choice of two map apps for one route; the coordinates are read from the extras in
 * onInitView before any click can use them. A click on either app saves the pick if "remember" is
 * ticked, checks that the app is installed, converts the point where that app needs it and starts
 * navigation. The choice is saved before the install check, so it is kept even when that app turns
 * out to be missing.
 */
package com.drasazo.arg.userhxtxandroid.baidu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.baidu.MapOpenUtils;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Picks the map app for a route to the merchant (GaoDe coordinates in the extras "longitude" and
 * "latitude"); with "remember" ticked the pick is kept under "rememberNavi" and NavPreviewActivity
 * goes straight to that app next time.
 */
@ContentView(R.layout.activity_choose_navigation)
public class ChooseNavigation extends BaseActivity {

    /**
     * Values kept under "rememberNavi"; 0 means nothing remembered.
     */
    public static int rememberNaviBaidu = 1;
    public static int rememberNaviGaode = 2;

    @ViewInject(R.id.cb_remember)
    private CheckBox cbRemember;

    /**
     * Missing extras fall back to 0 through getDoubleExtra's default, so the route would go to (0,
     * 0).
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.choose_navigation));
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
    }

    /**
     * The xUtils injection in BaseActivity.onCreate binds this method. Cancel has no case and only
     * reaches finish().
     */
    @Event({R.id.tv_navi_baidu, R.id.tv_navi_gaode, R.id.tv_navi_cancel})
    private void click(View view) {
        MapOpenUtils mapOpenUtils = new MapOpenUtils(this);
        switch (view.getId()) {
            case R.id.tv_navi_baidu:
                if (cbRemember.isChecked()) {
                    SPUtils.setParam(this, "rememberNavi", rememberNaviBaidu);
                }
                if (!mapOpenUtils.isInstallByread("com.baidu.BaiduMap")) {
                    ToastUtils.showLong(this, "请先安装百度地图");
                } else {
                    // The Baidu app takes BD-09, and the result comes back as {longitude,
                    // latitude}, so bd[1] (latitude) is passed first.
                    double[] bd = BaiduSDKUtils.gaoDeToBaidu(longitude, latitude);
                    mapOpenUtils.doBDNavigation(bd[1], bd[0]);
                }
                break;
            case R.id.tv_navi_gaode:
                if (cbRemember.isChecked()) {
                    SPUtils.setParam(this, "rememberNavi", rememberNaviGaode);
                }
                if (!mapOpenUtils.isInstallByread("com.autonavi.minimap")) {
                    ToastUtils.showLong(this, "请先安装高德地图");
                } else {
                    // GaoDe takes GCJ-02, so the extras go through unchanged, in the order
                    // latitude, longitude.
                    mapOpenUtils.doGDNavigation(latitude, longitude);
                }
                break;
        }
        // The screen closes on each of the three buttons, also after the "not installed" toast.
        finish();
    }
}
