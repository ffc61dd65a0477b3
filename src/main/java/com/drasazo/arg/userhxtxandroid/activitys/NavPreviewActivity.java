/*
 * Shows one merchant's location on a Baidu map and starts navigation to it. onInitView initialises
 * the map SDK before inflating the layout, then reads the coordinates and labels from the intent
 * extras. initMap converts the Gaode coordinates to Baidu ones, centres the map at zoom 18 and
 * adds a pin. onClick reads the navigation choice saved in preferences. With 0 it opens
 * ChooseNavigation with the raw coordinates; with a saved choice it checks that the chosen map
 * app's package is installed, then navigates to the converted point in Baidu or the raw point in
 * Gaode.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.baidu.MapOpenUtils;
import com.drasazo.arg.userhxtxandroid.baidu.ui.ChooseNavigation;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

/**
 * 类描述：商户导航信息展示页面
 */
public class NavPreviewActivity extends BaseActivity {
    /**
     * longitude and latitude hold the raw Gaode-system values from the extras. These are what
     * Gaode navigation and ChooseNavigation receive.
     */
    private double longitude;
    private double latitude = 0.0;
    /**
     * Point in the Baidu system, converted in initMap. It is used for the pin and for Baidu
     * navigation, and is null until initMap runs.
     */
    private LatLng centerPoint;
    private TextView tvMchName;
    private TextView tvMchAddress;
    private MapView mapView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The Baidu SDK must be initialised before setContentView inflates the MapView in the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_navpreview);
        setStatusBar(true);
        tvMchName = (TextView) findViewById(R.id.tv_mchName);
        tvMchAddress = (TextView) findViewById(R.id.tv_mchAddress);
        getBundleParams();
        initMap();
    }

    /**
     * 获取传递过来的参数
     */
    private void getBundleParams() {
        // getDouble returns 0.0 for a missing key, but a launch with no extras at all fails here
        // on the null bundle.
        Bundle bundle = this.getIntent().getExtras();
        longitude = bundle.getDouble("longitude");
        latitude = bundle.getDouble("latitude");
        tvMchName.setText(bundle.getString("mchName"));
        tvMchAddress.setText(bundle.getString("mchAddress"));
    }

    //初始化百度地图
    private void initMap() {
        mapView = (MapView) findViewById(R.id.map);
        BaiduMap baiduMap = mapView.getMap();
        //高德经纬度转化为百度经纬度
        double[] baiduLngLat = BaiduSDKUtils.gaoDeToBaidu(longitude, latitude);
        centerPoint = new LatLng(baiduLngLat[1], baiduLngLat[0]);
        //定义地图状态
        MapStatusUpdate mapStatus = MapStatusUpdateFactory
                .newLatLngZoom(centerPoint, 18);
        //地图状态改变
        baiduMap.setMapStatus(mapStatus);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_pin);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().icon(bitmap).position(centerPoint);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    // The map view follows the activity's lifecycle, as the map SDK requires.
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    public void onClick(View view) {
        // The cast expects an Integer stored under "rememberNavi". The default 0 means no
        // navigation app has been remembered.
        int rememberNavi = ((Integer) SPUtils.getParam(this, "rememberNavi", 0));
        //判断是否有记住导航
        if (rememberNavi == 0) {
            //没有记住导航，跳转到ChooseNavigation
            Intent intent = new Intent(this, ChooseNavigation.class);
            //传值longitude和latitude
            intent.putExtra("longitude", longitude);
            // ChooseNavigation receives the raw Gaode coordinates, not centerPoint.
            intent.putExtra("latitude", latitude);
            startActivity(intent);
        } else if (rememberNavi == ChooseNavigation.rememberNaviBaidu) {
            //记住导航为百度导航时
            //开启百度导航
            MapOpenUtils mapOpenUtils = new MapOpenUtils(this);
            // Baidu navigation needs its app, so the package is checked before launching.
            if (!mapOpenUtils.isInstallByread("com.baidu.BaiduMap")) {
                ToastUtils.showLong(this, "请先安装百度地图");
            } else {
                // Baidu navigation receives the converted Baidu-system point.
                mapOpenUtils.doBDNavigation(centerPoint.latitude, centerPoint.longitude);
            }
        } else if (rememberNavi == ChooseNavigation.rememberNaviGaode) {
            //记住导航为高德导航时
            MapOpenUtils mapOpenUtils = new MapOpenUtils(this);
            if (!mapOpenUtils.isInstallByread("com.autonavi.minimap")) {
                ToastUtils.showLong(this, "请先安装高德地图");
            } else {
                // Gaode navigation receives the unconverted coordinates. A saved value that is
                // neither 0 nor one of the two constants makes the click do nothing.
                mapOpenUtils.doGDNavigation(latitude, longitude);
            }
        }
    }

    public void onBack(View view) {
        finish();
    }
}
