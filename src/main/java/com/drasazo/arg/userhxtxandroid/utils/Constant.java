/*
 * Holds shared string constants: tags for the home screen fragments, the WeChat app id, and a
 * relative folder path for cached QR images.
 */
package com.drasazo.arg.userhxtxandroid.utils;

public class Constant {

    /**
     * Android 主页 Fragment 相关的硬编码常量
     */
    public static final String mFragmentHomeTag = "mFragmentHomeTag";
    /**
     * Each tag equals its field name, so the tags stay distinct.
     */
    public static final String mFragmentShopTag = "mFragmentShopTag";
    public static final String mFragmentRecommendTag = "mFragmentRecommendTag";
    public static final String mFragmentCenterTag = "mFragmentCenterTag";
    /**
     * 微信 AppId
     */
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    /**
     * 微信 信息tag：缓存图片二维码信息tag
     */
    public static final String IMG_QR_CACHE = "hxtx/images/";
}
