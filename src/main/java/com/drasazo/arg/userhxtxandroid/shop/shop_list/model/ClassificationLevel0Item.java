/*
 * Top node of an expandable list tree. It reports item type TYPE_LEVEL_0 and level 0 to the
 * adapter and holds its level 1 children.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopAllClassificationAdapter;

/**
 * Root of the category tree ("全部分类"); it holds the level 1 categories and can expand.
 */
public class ClassificationLevel0Item extends AbstractExpandableItem<ClassificationLevel1Item> implements MultiItemEntity {
    /**
     * Public and not final, so the heading can be changed after construction.
     */
    public String title;

    public ClassificationLevel0Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return ShopAllClassificationAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
