/*
 * Loads one merchant's details and its share data for the merchant details view.
 * loadMerchantDetails sends the token, the merchant code and a converted coordinate through
 * MerchantDetailsBiz, and handler turns the reply's data object into a Seller for view.setData.
 * loadShareData shows a dialog and sends the token and merchant code along with a code, and
 * shareHandler routes the reply's data map to one of two share methods.
 */
package com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.model.MerchantDetailsBiz;
import com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.view.IMerchantDetailsView;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantDetailsPresenter {

    private IMerchantDetailsView view;

    private MerchantDetailsBiz biz;

    public MerchantDetailsPresenter(IMerchantDetailsView view) {
        this.view = view;
        biz = new MerchantDetailsBiz();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * presenter, so the presenter must be created on a thread that has one, and handleMessage runs
     * there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String json = msg.getData().getString("result");
            // Takes the top-level data object of the reply; every key read below must be present
            // and non-null, because each value goes through toString().
            Map<String, Object> map = (Map<String, Object>) JsonUtils.getInstance().json2map(json).get("data");
            Seller seller = new Seller();

            seller.setContactPhone(map.get("contactPhone").toString());
            seller.setDesctxt(map.get("desctxt").toString());
            // distance and orderNum are parsed from their string form: "1.5" gives 1.5 and "12"
            // gives 12, while "12.0" would make Integer.parseInt throw.
            seller.setDistance(Double.parseDouble(map.get("distance").toString()));
            seller.setLatitude(map.get("latitude").toString());
            seller.setLongitude(map.get("longitude").toString());
            seller.setMchAddress(map.get("mchAddress").toString());
            seller.setMchCode(map.get("mchCode").toString());
            seller.setMchInd(map.get("mchInd").toString());
            // Unchecked cast: the element types of the label list are not verified until those
            // elements are used.
            seller.setMchLabelDtos((List<Map<String, String>>) map.get("mchLabelDtos"));
            seller.setMchName(map.get("mchName").toString());
            seller.setOrderNum(Integer.parseInt(map.get("orderNum").toString()));
            seller.setPic(map.get("pic").toString());
            seller.setShareUrl(map.get("shareUrl").toString());

            view.setData(seller);
        }
    };

    public void loadMerchantDetails(String url){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", view.getToken());
        map.put("mchCode", view.getMchCode());
        // Converts the constants Const.LONGITUDE and Const.LATITUDE with bdToGaoDe and reads the
        // result as [longitude, latitude].
        double[] point = BaiduSDKUtils.bdToGaoDe(Const.LONGITUDE,Const.LATITUDE);
        map.put("longitude", point[0]);
        map.put("latitude", point[1]);
        // No dialog or code is passed on this call; the reply goes to handler.
        biz.requestHttp(view.getContext(), url, map, handler);
    }

    /**
     * msg.what carries the code passed to loadShareData: 0 calls wxShareTalk and 1 calls
     * wxShareFriends. Any other value is ignored.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            Map<String, String> dataMap = (Map<String, String>) JsonUtils.getInstance().json2map(result).get("data");

            switch (msg.what) {
                case 0:
                    view.wxShareTalk(dataMap);
                    break;
                case 1:
                    view.wxShareFriends(dataMap);
                    break;
            }

        }
    };

    public void loadShareData(String url, Dialog dialog, int code) {
        // The dialog is shown before the request starts and is then handed to requestHttp together
        // with code.
        dialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", view.getToken());
        map.put("mchCode", view.getMchCode());
        biz.requestHttp(view.getContext(), url, map, shareHandler, dialog, code);
    }
}
