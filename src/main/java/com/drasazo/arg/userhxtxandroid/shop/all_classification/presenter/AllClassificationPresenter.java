/*
 * Fetches the shop's product categories and appends them to the view's menu list. requestMenu
 * shows a dialog, adds the token to the shared RequestParams map and posts it to the home-menu
 * endpoint with this presenter as the callback. onSuccess closes the dialog, turns each returned
 * map into a MenuModel, adds it to the list and asks the view's adapter to redraw. The presenter
 * writes straight into the list and adapter that the view owns.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.all_classification.biz.IAllClassificationView;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;
import java.util.Map;

public class AllClassificationPresenter implements ICommonHttpCallback {
    private IAllClassificationView iAllClassificationView;
    private Context context;

    public AllClassificationPresenter(IAllClassificationView iAllClassificationView) {
        this.iAllClassificationView = iAllClassificationView;
        this.context = iAllClassificationView.getContext();
    }

    public void requestMenu() {
        iAllClassificationView.showDialog();
        RequestParams.getInstance().addParam("token", iAllClassificationView.getToken());
        // This callback is built without a flag, and onSuccess does not check one.
        RetrofitClient.getInstance().doPost(Const.SHOP_HOME_MENU, RequestParams.paramMap, new CommonHttpCallback(context, this, iAllClassificationView));
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // Closed before parsing, so the dialog is gone even when no entries come back.
        iAllClassificationView.closeDialog();
        // The response is expected to be a list of maps with string values for the three keys read
        // below.
        List<LinkedTreeMap<String, String>> menuModelList = (List) data;
        for (Map map : menuModelList) {
            MenuModel menuModel = new MenuModel();
            menuModel.setProductTypeId((String) map.get("productTypeId"));
            menuModel.setImagePath((String) map.get("imagePath"));
            menuModel.setName((String) map.get("name"));
            // Entries are appended without clearing; the activity calls requestMenu only once,
            // when its grid is set up.
            iAllClassificationView.getMenuModelList().add(menuModel);
        }
        iAllClassificationView.getMenuGridAdapter().notifyDataSetChanged();
    }
}
