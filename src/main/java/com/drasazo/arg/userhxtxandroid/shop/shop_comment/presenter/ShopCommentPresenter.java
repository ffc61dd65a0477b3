/*
 * Submits the user's ratings for one order. requestComment shows a dialog, pulls the rated models
 * and the order id from the view, packs them into one JSON object and posts it with the token to
 * Const.SHOP_COMMENT. CommonHttpCallback then reports back through onSuccess, which closes the
 * dialog, toasts the server's message and calls toActivity on the view.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.presenter;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.biz.IShopCommentView;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.model.ShopCommentModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCommentPresenter implements ICommonHttpCallback {
    private Context context;
    private IShopCommentView iShopCommentView;

    public ShopCommentPresenter(IShopCommentView iShopCommentView) {
        this.iShopCommentView = iShopCommentView;
        this.context = iShopCommentView.getContext();
    }

    //商品评价
    public void requestComment() {
        iShopCommentView.showDialog();
        try {
            List<ShopCommentModel> shopCommentModelList = iShopCommentView.getShopCommentModelList();
            //创建json对象
            JSONObject commodityAppraise = new JSONObject();
            //创建数组
            JSONArray appraise = new JSONArray();
            // Each model becomes an object of commodityListId and grade; two items graded 4 and 5
            // give a two-entry array with those grades, and an empty list gives an empty array.
            for (ShopCommentModel shopCommentModel : shopCommentModelList) {
                //创建json对象
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("commodityListId", shopCommentModel.getCommodityListId());
                jsonObject.put("grade", shopCommentModel.getGrade());
                appraise.put(jsonObject);
            }
            commodityAppraise.put("appraise", appraise);
            commodityAppraise.put("orderId", iShopCommentView.getOrderId());
            //添加参数
            RequestParams.getInstance();
            RequestParams.addParam("token", iShopCommentView.getToken());
            RequestParams.addParam("commodityAppraise", commodityAppraise);
            // RequestParams.paramMap, filled by the two addParam calls above, is the map that gets
            // posted; the commodityAppraise value goes in as a JSONObject.
            RetrofitClient.getInstance().doPost(Const.SHOP_COMMENT, RequestParams.paramMap, new CommonHttpCallback(context, this, iShopCommentView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        iShopCommentView.closeDialog();
        // Null data or an empty string skips the toast and leaves the screen open; any other data
        // is shown and the screen is closed.
        if (null != data && !data.equals("")) {
            ToastUtils.showShort(context, data.toString());
            iShopCommentView.toActivity();
        }
    }
}
