/*
 * Backs the shop home screen. Each request method posts parameters through RetrofitClient with a
 * CommonHttpCallback tagged 0 to 4, and onSuccess uses that tag to decide how to read the
 * response. Banner URLs, menu entries and recommended shop items are written into lists and
 * widgets that IShopHomeView exposes, and a matching to...Activity or toRefreshSys call then tells
 * the view to redraw. Every request first calls RequestParams.getInstance, adds its own
 * parameters, and then posts the static RequestParams.paramMap, so that order must be kept. The
 * system config response updates static fields on Const that other code reads.
 */
package com.drasazo.arg.userhxtxandroid.shop.home.presenter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.drasazo.arg.userhxtxandroid.fragments.ShopFragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.retrofit.RetrofitClient;
import com.drasazo.arg.userhxtxandroid.shop.common.CommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.common.ICommonHttpCallback;
import com.drasazo.arg.userhxtxandroid.shop.home.interfc.IShopHomeView;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.rank_shop.RankShopActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePresenter implements ICommonHttpCallback {
    private IShopHomeView iShopHomeView;
    /**
     * Taken once from the view in the constructor and passed to every CommonHttpCallback.
     */
    private Context context;

    public ShopHomePresenter(IShopHomeView iShopHomeView) {
        super();
        this.iShopHomeView = iShopHomeView;
        this.context = iShopHomeView.getMContext();
    }

    //发起获取轮播图请求
    public void requestBanner() {
        RequestParams.getInstance();
        RequestParams.addParam("adPositionCode", "USER_INDEX");
        RequestParams.addParam("token",iShopHomeView.getToken());
        // Tag 0 sends the response to the banner branch of onSuccess, which expects a list of
        // maps.
        RetrofitClient.getInstance().doPost(Const.SHOP_HOME_BANNER, RequestParams.paramMap,new CommonHttpCallback(context,this,iShopHomeView,0));
    }

    //发起初始化菜单
    public void requestMenu() {
        RequestParams.getInstance();
        RequestParams.addParam("token",iShopHomeView.getToken());
        // Tag 1 sends the response to the menu branch.
        RetrofitClient.getInstance().doPost(Const.SHOP_HOME_MENU, RequestParams.paramMap,new CommonHttpCallback(context,this,iShopHomeView,1));
    }

    //发起获取推荐商铺
    public void requestRecommendShop(int pageIndex) {
        RequestParams.getInstance();
        RequestParams.addParam("token",iShopHomeView.getToken());
        // The caller supplies pageIndex, while the page size and price type are read from the view
        // on each call; the response is handled under tag 2.
        RequestParams.addParam("pageIndex",pageIndex);
        RequestParams.addParam("pageSize",iShopHomeView.getPageSize());
        RequestParams.addParam("priceTypeId",iShopHomeView.getPriceTypeId());
        RetrofitClient.getInstance().doPost(Const.SHOP_HOME_RECOMMEND_SHOP, RequestParams.paramMap,new CommonHttpCallback(context,this,iShopHomeView,2));
    }

    public void requestSaveChooedCityInfo() {
        RequestParams.getInstance();
        RequestParams.addParam("token",iShopHomeView.getToken());
        // The city is read from the static Const.CHOOSED_CITY at call time. Tag 3 has no case in
        // onSuccess, so a successful reply only reaches the default branch.
        RequestParams.addParam("city", Const.CHOOSED_CITY);
        RetrofitClient.getInstance().doPost(Const.SHOP_CITY_SAVE_CITY_INFO, RequestParams.paramMap,new CommonHttpCallback(context,this,iShopHomeView,3));
    }

    public void requestShopEnable() {
        RequestParams.getInstance();
        RequestParams.addParam("token",iShopHomeView.getToken());
        // Tag 4 carries the shop enable state and system message back to onSuccess.
        RetrofitClient.getInstance().doPost(Const.SYSTEM_CONFIG, RequestParams.paramMap,new CommonHttpCallback(context,this,iShopHomeView,4));
    }

    @Override
    public void onSuccess(Object data, int tag) {
        // An empty string payload is skipped. Any other data is cast by tag, so each branch must
        // match the shape the endpoint returns.
        if (!data.equals("")) {
          switch (tag) {
              case 0:
                    List<LinkedTreeMap<String,String>> listMaps = (List<LinkedTreeMap<String, String>>) data;
                    List<String> listUrl=new ArrayList<>();
                    for (LinkedTreeMap<String,String> map : listMaps) {
                        // Each imagePath gets the Const.QN_WEB_URL prefix to form the URL handed
                        // to the banner.
                        listUrl.add(Const.QN_WEB_URL + map.get("imagePath"));
                    }
                    iShopHomeView.getBanner().setImages(listUrl);
                    iShopHomeView.toShopHomeBannerActivity();
                 break;
             case 1:
                 // The list is cleared first, so a repeated menu request replaces the entries
                 // instead of adding to them.
                 iShopHomeView.getMenuModelList().clear();
                 List<LinkedTreeMap<String,String>> linkedTreeMapList= (List<LinkedTreeMap<String, String>>) data;
                 //判断是否大于8个，大于则最后一个为"全部分类"
                 if(linkedTreeMapList.size()<=8){
                     for(LinkedTreeMap<String,String> map : linkedTreeMapList){
                         MenuModel menuModel=new MenuModel();
                         menuModel.setProductTypeId(map.get("productTypeId"));
                         menuModel.setImagePath(map.get("imagePath"));
                         menuModel.setName(map.get("name"));
                         iShopHomeView.getMenuModelList().add(menuModel);
                     }
                 }else{
                    // With more than 8 categories, only indices 0 to 6 come from the server and
                    // slot 7 becomes the all-categories entry. For example, 12 categories give 7
                    // server items plus "全部分类", 8 in total, and the other 5 are not shown.
                    for(int i=0;i<8;i++){
                        LinkedTreeMap<String,String> map=linkedTreeMapList.get(i);
                        if(i!=7){
                            MenuModel menuModel=new MenuModel();
                            menuModel.setProductTypeId(map.get("productTypeId"));
                            menuModel.setImagePath(map.get("imagePath"));
                            menuModel.setName(map.get("name"));
                            iShopHomeView.getMenuModelList().add(menuModel);
                        }else{
                            // No productTypeId is set on this entry, and its image path is a fixed
                            // value instead of a server path.
                            MenuModel allMenuModel=new MenuModel();
                            //本地图
                            allMenuModel.setImagePath("2130903125");
                            allMenuModel.setName("全部分类");
                            iShopHomeView.getMenuModelList().add(allMenuModel);
                        }
                    }
                 }
                 //刷新列表
                 iShopHomeView.toShopHomeMenuActivity();
                 break;
             case 2:
                 //获取总入口
                 LinkedTreeMap<String,Object> mLinkedTreeMap= (LinkedTreeMap<String, Object>) data;
                 //获取行集合
                 List<LinkedTreeMap<String,Object>> listMap= (List<LinkedTreeMap<String, Object>>) mLinkedTreeMap.get("rows");
                 // Rows are appended to the view's shop list without clearing it, so successive
                 // pages build up in one list.
                 for(LinkedTreeMap<String,Object> mMap:listMap){
                     ShopItemModel shopItemModel=new ShopItemModel();
                     shopItemModel.setId(mMap.get("commodityId").toString());
                     // Gson reads untyped JSON numbers as Double, so numeric fields are cast to
                     // double and then truncated to int; for example, 12.0 becomes 12.
                     shopItemModel.setCurrentPriceIntegral((int)((double)mMap.get("currentPriceIntegral")));
                     shopItemModel.setCurrentPriceRmb((Double) mMap.get("currentPriceRmb"));
                     shopItemModel.setImage(mMap.get("image").toString());
                     shopItemModel.setName(mMap.get("name").toString());
                     shopItemModel.setOriginalPriceIntegral((int)((double)mMap.get("originalPriceIntegral")));
                     shopItemModel.setOriginalPriceRmb((Double) mMap.get("originalPriceRmb"));
                     shopItemModel.setPriceTypeId((int)((double)mMap.get("priceTypeId")));
                     shopItemModel.setRemark(mMap.get("remark").toString());
                     shopItemModel.setSalesVolume((int)((double)mMap.get("salesVolume")));
                     shopItemModel.setMchId(mMap.get("mchId").toString());
                     shopItemModel.setMchName(mMap.get("mchName").toString());
                     shopItemModel.setFraction((Double) mMap.get("fraction"));
                     shopItemModel.setProductTypeId(mMap.get("productTypeId").toString());
                     shopItemModel.setStock((int)((double)mMap.get("stock")));
                     iShopHomeView.getShopModelList().add(shopItemModel);
                 }
                 // The current flag is read from the static isNotMore of RankShopActivity when the
                 // view is one, otherwise from ShopFragment, and it is written back to the same
                 // class below.
                 boolean isNotMore = iShopHomeView instanceof RankShopActivity ? RankShopActivity.isNotMore : ShopFragment.isNotMore;
                 //最后一页最后一条
                 if(listMap.size()<iShopHomeView.getPageSize()){
                     iShopHomeView.getBottomTv().setText("——别扯了，没有了——");
                     isNotMore=true;
                 }
                 //最后一页，无数据
                 if(iShopHomeView.getShopModelList().size()==0){
                     iShopHomeView.getBottomTv().setText("——暂无推荐商品——");
                     isNotMore=true;
                 }
                 //非最后一页最后一条
                 if(listMap.size()==iShopHomeView.getPageSize()){
                     iShopHomeView.getBottomTv().setText("——正在加载，请稍后...——");
                     isNotMore=false;
                 }
                 // The result goes back into the same static field it was read from, so later
                 // paging can check whether more pages remain.
                 if (iShopHomeView instanceof RankShopActivity) RankShopActivity.isNotMore = isNotMore;
                 else ShopFragment.isNotMore = isNotMore;

                 iShopHomeView.toShopHomeRecommendActivity();
                 break;
              case 4:
                  LinkedTreeMap<String,Object> sysStateMap= (LinkedTreeMap<String, Object>)data;
                  // Boolean.parseBoolean gives true only for "true", ignoring case; any other
                  // state text turns shopping off.
                  Const.SHOP_ENABLE=Boolean.parseBoolean(sysStateMap.get("state").toString());
                  Const.SHOP_SYS_MSG=sysStateMap.get("sysMessage").toString();
                  //通知刷新系统提示页面(无论能否购物都刷新)
                  iShopHomeView.toRefreshSys();
                  break;
        // Tag 3 and any unknown tag end here without changing the view.
        default:
            break;
          }
        }
    }
}
