package com.drasazo.arg.userhxtxandroid.shop.shop_list.biz;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopAllClassificationAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopClassificationAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopListAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.Classification;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.List;

/**
 * View side of the product list screen; supplies search filters, paging state and the adapters.
 */
public interface IShopListView extends IBaseBiz {

    /**
     * 得到商品列表数据
     *
     * @return List<ShopItemModel>
     */
    List<ShopItemModel> getShopItemModelList();

    /**
     * 商店列表
     *
     * @return ShopListAdapter
     */
    ShopListAdapter getAdapter();

    /**
     * 得到商店名
     *
     * @return String
     */
    String getShopName();

    /**
     * 得到排序名
     *
     * @return String
     */
    String getSortName();

    /**
     * 得到排序顺序
     *
     * @return String
     */
    String getSortOrder();

    /**
     * 搜索分类编号数组
     *
     * @return List<String>
     */
    List<String> getProductTypeId();

    /**
     * 获取最低积分
     *
     * @return int
     */
    int getBeginCurrentPriceIntegral();

    /**
     * 获取最高积分
     *
     * @return int
     */
    int getEndCurrentPriceIntegral();

    /**
     * 获取最低价格
     *
     * @return double
     */
    double getBeginCurrentPriceRmb();

    /**
     * 获取最高价格
     *
     * @return double
     */
    double getEndCurrentPriceRmb();

    /**
     * 获取可用价格类型编号
     *
     * @return int 1表示人民币、2表示积分、3表示人民币+积分
     */
    int getPriceTypeId();

    /**
     * 打开搜索页面
     */
    void doSearchShop();

    /**
     * 得到商店分类列表适配器
     *
     * @return ShopClassificationAdapter
     */
    ShopClassificationAdapter getShopClassificationAdapter();

    /**
     * 得到商店所有分类列表适配器
     *
     * @return ShopAllClassificationAdapter
     */
    ShopAllClassificationAdapter getShopAllClassificationAdapter();

    /**
     * 得到多重分类实体类列表
     *
     * @return List<MultiItemEntity> 多重分类实体类列表
     */
    List<MultiItemEntity> getMultiItemEntityArrayList();

    /**
     * 得到已滑到的页数
     *
     * @return int
     */
    int getCurrentCount();

    /**
     * 设置已滑到的页数
     *
     * @param currentCount 已滑到的页数
     */
    void setCurrentCount(int currentCount);

    /**
     * 设置总页数
     *
     * @param totalCounter 总页数
     */
    void setTotalCounter(double totalCounter);

    /**
     * 得到每个数据尺寸
     *
     * @return int 每个 page 返回的记录条数
     */
    int getPageSize();


    /**
     * 得到分类列表
     *
     * @return List<Classification>
     */
    List<Classification> getClassificationList();

}
