/*
 * Turns the bundled city JSON into the screen's hot-city list and its letter-sectioned city list,
 * optionally filtered by a search string. It also saves the user's chosen city to the server.
 * Parsing results go to the IChooseCityView, whose section list is filled in place. The save
 * request reads the chosen city from the view, so the view must set it before calling
 * requestSaveChooedCityInfo. On success the dialog closes and the view's toActivity runs.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.city.biz.IChooseCityView;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CityRecyclerViewModel;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CitySectionModel;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityPresenter implements ICommonHttpCallback {
    private Context context;
    private IChooseCityView iChooseCityView;

    public ChooseCityPresenter(IChooseCityView iChooseCityView) {
        this.iChooseCityView = iChooseCityView;
        context = iChooseCityView.getContext();
    }

    /**
     * 解析Json文件
     */
    public void parseData(String content) {
        // The list is cleared and refilled in place because the activity's adapter holds this same
        // list object.
        iChooseCityView.getCitySectionModelList().clear();
        String cityJson = GeneralUtils.getAllCityJSON2BufferStr(context);
        try {
            JSONObject jsonObject = new JSONObject(cityJson);
            JSONArray jsonArray = jsonObject.getJSONArray("City");
            // 解析热门城市
            JSONArray hotCitiesJsonArray = jsonArray.getJSONObject(0).getJSONArray("热门");
            String[] hotCities = new String[hotCitiesJsonArray.length()];
            for (int i = 0; i < hotCitiesJsonArray.length(); i++) {
                JSONObject hotCityJsonObject = hotCitiesJsonArray.getJSONObject(i);
                hotCities[i] = hotCityJsonObject.getString("name");
            }
            iChooseCityView.toHotCitiesActivity(hotCities);

            //City
            JSONObject cityJsonObject = jsonArray.getJSONObject(0);
            // 解析A - Z
            String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
            // Every letter key must exist in the JSON, or getJSONArray throws, the loop stops and
            // toCitiesActivity is not reached.
            for (int i = 0; i < letters.length; i++) {
                // content must be non-null. An empty query starts isAdd as true, so every header
                // is kept; with a non-empty query a header is kept only if a city below it
                // matched.
                boolean isAdd = TextUtils.isEmpty(content.trim());
                JSONArray cityJsonArray = cityJsonObject.getJSONArray(letters[i]);
                CitySectionModel citySectionModel = new CitySectionModel(true, letters[i]);
                iChooseCityView.getCitySectionModelList().add(citySectionModel);
                // 对每一个CityRecyclerViewModel，分别加上标题（IsHeader）
                for (int j = 0; j < cityJsonArray.length(); j++) {
                    if (TextUtils.isEmpty(content.trim())) {
                        iChooseCityView.getCitySectionModelList().add(new CitySectionModel(new CityRecyclerViewModel(0,
                                cityJsonArray.getJSONObject(j).getString("name"),
                                0, 0)));
                    } else if (cityJsonArray.getJSONObject(j).getString("name").contains(content.trim())) {
                        iChooseCityView.getCitySectionModelList().add(new CitySectionModel(new CityRecyclerViewModel(0,
                                cityJsonArray.getJSONObject(j).getString("name"),
                                0, 0)));
                        isAdd = true;
                    }
                }
                if (!isAdd) iChooseCityView.getCitySectionModelList().remove(citySectionModel);
            }
            iChooseCityView.toCitiesActivity();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存选择的城市信息
     */
    public void requestSaveChooedCityInfo() {
        iChooseCityView.showDialog();
        RequestParams.getInstance();
        // The token and the city are read from the view at call time.
        RequestParams.addParam("token", iChooseCityView.getToken());
        RequestParams.addParam("city", iChooseCityView.getCurrentChoosedCity());
        // This presenter is passed as the callback target for the response.
        RetrofitClient.getInstance().doPost(Const.SHOP_CITY_SAVE_CITY_INFO,
                RequestParams.paramMap, new CommonHttpCallback(iChooseCityView.getContext(), this, iChooseCityView));

    }
    @Override
    public void onSuccess(Object data, int requestCode) {
        iChooseCityView.closeDialog();
        // The request code is ignored, so any success closes the dialog and calls the view's
        // toActivity.
        iChooseCityView.toActivity();
    }
}
