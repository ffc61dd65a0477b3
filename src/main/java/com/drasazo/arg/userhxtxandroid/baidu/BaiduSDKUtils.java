package com.drasazo.arg.userhxtxandroid.baidu;

/**
 * Converts between Baidu (BD-09) and GaoDe (GCJ-02) coordinates, and from GPS (WGS-84) to GaoDe.
 * Every method takes and returns {longitude, latitude}.
 */
public class BaiduSDKUtils {

    /**
     * X_PI = 3.14159 × 3000 / 180 ≈ 52.36; it sets how fast the small sine and cosine wobbles vary
     * with position.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /** The Krasovsky 1940 ellipsoid of GCJ-02: semi-major axis and eccentricity squared. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * Baidu BD-09 to GaoDe GCJ-02.
     */
    public static double[] bdToGaoDe(double lon, double lat) {
        // The BD-09 shift of 0.0065 / 0.006 comes off before the polar correction; gaoDeToBaidu
        // adds it back only after its correction, so the two steps mirror each other.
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
        // No shift before the correction here: the input is already GCJ-02.
        double x = lon;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /**
     * GPS WGS-84 to GaoDe GCJ-02 (the standard offset formula); outside China no offset applies.
     */
    public static double[] wgsToGaoDe(double lon, double lat) {
        // The test is a plain rectangle: any point inside it is shifted and any point outside
        // comes back unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lon, lat};
        }
        // The offset series is centred on 105°E, 35°N.
        double x = lon - 105.0;
        double y = lat - 35.0;
        // This wave term goes into both dLat and dLon.
        double wave = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + wave
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + wave
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // The series gives a shift along the ground; dividing by radius × π / 180 turns it into
        // degrees. Near the equator the longitude divisor is 6378245 × π / 180 ≈ 111,321 per
        // degree.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lon + dLon, lat + dLat};
    }
}
