/*
 * Callbacks from a cart row to the screen for checkbox toggles and minus/plus taps, each carrying
 * the row's item and current layout position.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.interfc;

import android.view.View;
import android.widget.CompoundButton;

import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;

public interface IShopCarCheckboxListener {
    void onCheckChange(CompoundButton v, ShopCarShopModel shopCarShopModel, boolean isChecked, int position);

    void onJianOrJiaClick(View v, ShopCarShopModel shopCarShopModel, int position);
}
