/*
 * Middle-level category row. It is expandable, holds ClassificationLevel2Item children, and
 * carries the id, title, image path and product type id that are shown in the row or passed on
 * when it is clicked.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopAllClassificationAdapter;

public class ClassificationLevel1Item extends AbstractExpandableItem<ClassificationLevel2Item> implements MultiItemEntity {
    public String id;
    public String title;
    public String image;
    public String productTypeId;


    /**
     * The argument order is id, image, title, then product type id, which differs from the field
     * order.
     */
    public ClassificationLevel1Item(String id, String image, String title, String productTypeId) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.productTypeId = productTypeId;
    }

    @Override
    public int getItemType() {
        return ShopAllClassificationAdapter.TYPE_LEVEL_1;
    }

    /**
     * Reports depth 1 to the library's expand and collapse logic, matching the TYPE_LEVEL_1
     * returned above.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
