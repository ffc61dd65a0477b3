package com.drasazo.arg.userhxtxandroid.baidu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a route to an installed map app: the Baidu map app (BD-09 point) or GaoDe (GCJ-02 point).
 */
public class MapOpenUtils {

    private Context context;

    public MapOpenUtils(Context context) {
        this.context = context;
    }

    /**
     * True when the package is installed.
     */
    public boolean isInstallByread(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // is the only false case.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Driving route in the Baidu map app to a BD-09 point.
     */
    public void doBDNavigation(double lat, double lng) {
        // The URI wants latitude first, which is why this method takes (lat, lng), the reverse of
        // the {longitude, latitude} arrays of BaiduSDKUtils.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:目的地&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        // Needed because the context may be a non-Activity context, which cannot start an Activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when the app is missing; callers check isInstallByread
        // first.
        context.startActivity(intent);
    }

    /**
     * Navigation in the GaoDe app to a GCJ-02 point.
     */
    public void doGDNavigation(double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0"));
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
