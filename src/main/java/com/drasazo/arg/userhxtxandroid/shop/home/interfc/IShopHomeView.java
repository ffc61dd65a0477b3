/*
 * Contract a shop home screen provides to its logic: page size, price type, the banner and bottom
 * text views, a Context, the menu and shop item lists, a refresh hook, and navigation to the
 * banner, menu and recommendation screens.
 */
package com.drasazo.arg.userhxtxandroid.shop.home.interfc;

import android.content.Context;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.youth.banner.Banner;

import java.util.List;

public interface IShopHomeView extends IBaseBiz{
     int getPageSize();

     void toRefreshSys();

    /**
     * 获取价格类型
     */
    int getPriceTypeId();


    Banner getBanner();

    /**
     * 获取底部文字
     */
    TextView getBottomTv();





    Context getMContext();

    List<MenuModel> getMenuModelList();
    List<ShopItemModel> getShopModelList();


    void toShopHomeBannerActivity();

    void toShopHomeMenuActivity();

    void toShopHomeRecommendActivity();







}
