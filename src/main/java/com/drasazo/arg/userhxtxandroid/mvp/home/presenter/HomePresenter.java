/*
 * Loads the home screen in two independent requests, one for banners and one for the shop and user
 * data, and both reply through one shared Handler. Each request carries a request code,
 * TYPE_BANNER or TYPE_OTHER, that comes back as msg.what, so the handler can send the JSON to the
 * matching parser. The parsed results are pushed back into the view through the load methods of
 * IHomeView.
 */
package com.drasazo.arg.userhxtxandroid.mvp.home.presenter;

import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.home.model.HomeRequestBiz;
import com.drasazo.arg.userhxtxandroid.mvp.home.view.IHomeView;
import com.drasazo.arg.userhxtxandroid.utils.EnumUtils;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter {

    private IHomeView homeView;
    private HomeRequestBiz requestBiz;
    /**
     * 加载轮播图数据
     */
    public static final int TYPE_BANNER = 0;
    /**
     * 加载分类和热门店铺数据
     */
    public static final int TYPE_OTHER = 1;

    public HomePresenter(IHomeView homeView) {
        this.homeView = homeView;
        requestBiz = new HomeRequestBiz();
    }

    /**
     * 加载轮播图
     *
     * @param url
     */
    public void loadBanner(String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", homeView.getToken());
        // The banner type ID is looked up in the enum table by the name APP_MCH, so the request
        // sends whatever code that entry holds.
        map.put("bannerTypeID", EnumUtils.getEnumByCodeAndEnumCode("BannerType", "enumName", "APP_MCH").getEnumCode());
        requestBiz.requestHttp(homeView.getContext(), url, map, handler, TYPE_BANNER);
    }

    /**
     * 加载分类和热门店铺数据
     *
     * @param url
     */
    public void loadOtherData(String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", homeView.getToken());
        // The stored Baidu coordinates are converted with bdToGaoDe before sending. Index 0 of the
        // result is sent as longitude and index 1 as latitude.
        double[] bdPoint = BaiduSDKUtils.bdToGaoDe(Const.LONGITUDE, Const.LATITUDE);
        map.put("longitude", bdPoint[0]);
        map.put("latitude", bdPoint[1]);
        requestBiz.requestHttp(homeView.getContext(), url, map, handler, TYPE_OTHER);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = msg.getData().getString("result");
            // Request codes other than the two constants are ignored.
            switch (msg.what) {
                case TYPE_BANNER:
                    setBanners(jsonStr);
                    break;
                case TYPE_OTHER:
                    setData(jsonStr);
                    break;
            }
        }

        /**
         * 设置数据
         *
         * @param json
         */
        private void setData(String json) {
            // The data of the reply must be an object holding allMchPageList, whose own data key
            // holds the full shop list, together with mchList for hot shops and
            // userFundStatisticsDto for the user summary.
            Map<String, Object> mapObj = (Map<String, Object>) JsonUtils.getInstance().json2map(json).get("data");
            //全部商店
            Map<String, Object> allMchPageListMap = (Map<String, Object>) mapObj.get("allMchPageList");
            List<Map<String, Object>> allMchList = (List<Map<String, Object>>) allMchPageListMap.get("data");
            homeView.loadAllMchData(allMchList);

            //热门商店
            List<Map<String, Object>> hotMchList = (List<Map<String, Object>>) mapObj.get("mchList");
            homeView.loadHotMchData(hotMchList);

            //用户信息
            Map<String, Object> userMap = (Map<String, Object>) mapObj.get("userFundStatisticsDto");
            homeView.loadUserInfo(userMap);
        }

        /**
         * 设置轮播图
         *
         * @param jsonStr json格式字符串
         */
        private void setBanners(String jsonStr) {
            List<Map<String, String>> dataList = (List<Map<String, String>>) JsonUtils.getInstance().json2map(jsonStr).get("data");
            List<String> imagesPaths = new ArrayList<>();
            // The path of each banner entry is appended to Const.QN_WEB_URL. For example, a base
            // ending in a slash and the path img/1.jpg give that base followed by img/1.jpg. The
            // base therefore has to be fetched first, or the URLs use its earlier value.
            for (Map<String, String> map : dataList) {
                String imagePath = map.get("path");
                imagesPaths.add(Const.QN_WEB_URL + imagePath);
            }
            homeView.loadBanner(imagesPaths);
        }
    };
}
