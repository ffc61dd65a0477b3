/*
 * Requests product categories from the server and turns the Gson-parsed reply into view data in
 * one of two shapes. The shape is chosen by the request code: requestShopClassification passes it
 * through CommonHttpCallback, and it comes back to onSuccess. A full-tree request builds a
 * three-level expandable tree under a single all-categories root. Any other code fills a flat list
 * of child categories for the view's category adapter. The presenter reads the token from the
 * view, writes into the view's lists and notifies its adapters.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.biz.IShopListView;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.Classification;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel0Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel1Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel2Item;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.List;

/**
 * 商品分类,对分类进行展示的接口调用
 */
public class ShopListClassificationPresenter implements ICommonHttpCallback {

    /**
     * onSuccess compares the reply's code only with REQUEST_TYPE_ALL, so any other code, not just
     * REQUEST_TYPE_SON, takes the child-category branch.
     */
    public static int REQUEST_TYPE_ALL = 1;//请求全部分类信息
    public static int REQUEST_TYPE_SON = 2;//请求某一个分类下的子分类

    private Context context;
    private IShopListView iShopListView;//商品分类视图

    public ShopListClassificationPresenter(IShopListView iShopListView) {
        this.iShopListView = iShopListView;
        // The context is read once from the view and handed to each CommonHttpCallback.
        this.context = iShopListView.getContext();
    }

    /**
     * 请求商品分类
     */
    public void requestShopClassification(String parentId,int requestCode) {
        //需要上送的参数== 1 、当前登录用户的token;2、涉及到全部分类信息和子类信息的parentId信息
        RequestParams.getInstance();
        // Parameters go into the static RequestParams.paramMap, which doPost then sends, so both
        // must be added before the doPost call.
        RequestParams.addParam("token", iShopListView.getToken());
        RequestParams.addParam("parentId", parentId);
        // requestCode rides on the callback and returns unchanged as onSuccess's second argument,
        // which is how the reply is routed.
        RetrofitClient.getInstance().doPost(Const.SHOP_CLASSIFICATION, RequestParams.paramMap, new CommonHttpCallback(context, this, iShopListView,requestCode));
    }

    /**
     * 接收到服务器返回的数据
     *
     * @param data
     */
    @Override
    public void onSuccess(Object data,int requestCode) {
        // A null reply or an empty-string reply is ignored and the view is left unchanged.
        if (data != null && !data.equals("")) {
            if (requestCode==REQUEST_TYPE_ALL){
                // Gson parses a JSON array of objects into a list of LinkedTreeMap, so each
                // category is read by key; a missing key or null value throws NullPointerException
                // from toString.
                List<LinkedTreeMap<String, Object>> linkedTreeMapList = (List<LinkedTreeMap<String, Object>>) data;
                ClassificationLevel0Item lv0 = new ClassificationLevel0Item("全部分类");
                for (int i = 0; i < linkedTreeMapList.size(); i++) {
                    LinkedTreeMap<String, Object> linkedTreeMap = linkedTreeMapList.get(i);
                    ClassificationLevel1Item lv1 = new ClassificationLevel1Item(linkedTreeMap.get("productTypeId").toString(), linkedTreeMap.get("imagePath").toString(), linkedTreeMap.get("name").toString(), linkedTreeMap.get("productTypeId").toString());
                    // Each top-level category must carry a "subset" array, which may be empty; its
                    // entries become the level-2 children of that category.
                    List<LinkedTreeMap<String, Object>> subItemLinkedTreeMapList = (List<LinkedTreeMap<String, Object>>) linkedTreeMap.get("subset");
                    for (int j = 0; j < subItemLinkedTreeMapList.size(); j++) {
                        LinkedTreeMap<String, Object> subItemLinkedTreeMap = subItemLinkedTreeMapList.get(j);
                        ClassificationLevel2Item lv2 = new ClassificationLevel2Item(subItemLinkedTreeMap.get("productTypeId").toString(), subItemLinkedTreeMap.get("imagePath").toString(), subItemLinkedTreeMap.get("name").toString(), subItemLinkedTreeMap.get("productTypeId").toString());
                        lv1.addSubItem(lv2);
                    }
                    lv0.addSubItem(lv1);
                }
                // The list is not cleared first, so each successful full-tree reply appends one
                // more root node.
                iShopListView.getMultiItemEntityArrayList().add(lv0);
                iShopListView.getShopAllClassificationAdapter().notifyDataSetChanged();
            }else {
                // The flat list is cleared first so it holds only the latest reply, and every
                // entry starts unselected (false).
                iShopListView.getClassificationList().clear();
                List<LinkedTreeMap<String, Object>> linkedTreeMapList = (List<LinkedTreeMap<String, Object>>) data;
                for (int i = 0; i < linkedTreeMapList.size(); i++) {
                    LinkedTreeMap<String, Object> linkedTreeMap = linkedTreeMapList.get(i);
                    iShopListView.getClassificationList().add(new Classification(linkedTreeMap.get("productTypeId").toString(), linkedTreeMap.get("name").toString(), false));
                }
                // An empty reply, e.g. a parent with no children, clears the product-type filter
                // list and reruns the product search before the adapter is notified.
                if(iShopListView.getClassificationList().size()==0){
                    iShopListView.getProductTypeId().clear();
                    iShopListView.doSearchShop();
                }
                iShopListView.getShopClassificationAdapter().notifyDataSetChanged();
            }
        }
    }
}
