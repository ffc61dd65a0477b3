/*
 * Leaf category row with no children and no level of its own; the adapter forwards every click on
 * it to the item-click callback.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopAllClassificationAdapter;

public class ClassificationLevel2Item implements MultiItemEntity {
    public String id;
    public String title;
    public String image;
    public String productTypeId;

    /**
     * Same argument order as the level 1 item: image comes before title.
     */
    public ClassificationLevel2Item(String id, String image, String title, String productTypeId) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.productTypeId = productTypeId;
    }

    @Override
    public int getItemType() {
        return ShopAllClassificationAdapter.TYPE_LEVEL_2;
    }
}
