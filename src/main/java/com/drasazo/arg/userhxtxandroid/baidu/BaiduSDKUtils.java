package com.drasazo.arg.userhxtxandroid.baidu;

/**
 * Converts between Baidu (BD-09) and GaoDe (GCJ-02) coordinates. Both methods take and return
 * {longitude, latitude}.
 */
public class BaiduSDKUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Baidu BD-09 to GaoDe GCJ-02.
     */
    public static double[] bdToGaoDe(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * GaoDe GCJ-02 to Baidu BD-09.
     */
    public static double[] gaoDeToBaidu(double lon, double lat) {
        double x = lon;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
