/*
 * Wraps either a header title or a ShopParamsModel as one row, so header and item rows share a
 * single sectioned-list type.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ShopParamsSection extends SectionEntity<ShopParamsModel> {
    public ShopParamsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ShopParamsSection(ShopParamsModel shopParamsModel) {
        super(shopParamsModel);
    }
}
