/*
 * Renders one shopping-cart row per ShopCarShopModel: checkbox state, a Glide image from
 * Const.QN_WEB_URL plus the item's image path, name, remark shown only when non-empty, price text,
 * quantity and stock. The rows handle no actions themselves. Checkbox changes and minus/plus taps
 * go to the IShopCarCheckboxListener given to the constructor. The delete button is registered as
 * a child-click view, so BaseQuickAdapter's item-child-click listener receives it. All listeners
 * are rebound on every convert call, so each one captures the item currently bound to the recycled
 * row.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.interfc.IShopCarCheckboxListener;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarShopModel, BaseViewHolder> {

    private Context context;
    /**
     * Receives every checkbox change and minus/plus tap from all rows; the handlers call it with
     * no null check, so it must be non-null.
     */
    private IShopCarCheckboxListener iShopCarCheckboxListener;

    public ShopCarAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShopCarShopModel> data,
                          IShopCarCheckboxListener iShopCarCheckboxListener) {
        super(layoutResId, data);
        this.context = context;
        this.iShopCarCheckboxListener = iShopCarCheckboxListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarShopModel item) {
        // The previous binding's listener is removed before the check state is set, so a recycled
        // row does not report the old item's listener firing for the new item.
        ((CheckBox) helper.getView(R.id.checkBox)).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.checkBox, item.isSelected());

        //购物车图片
        Glide.with(context).load(Const.QN_WEB_URL + item.getImage())
                .error(R.mipmap.img_error_default_s).placeholder(R.mipmap.img_error_default_s)
                .into((ImageView) helper.getView(R.id.shopImage));
        //购物车标题
        helper.setText(R.id.shopName, item.getName());
        //购物车描述
        helper.setText(R.id.shopDesc, item.getRemark());
        //描述是否显示
        helper.setVisible(R.id.shopDesc, !item.getRemark().equals("") ? true : false);
        //购物车价格
        String price = "";
        // Price type 1 shows RMB only and 2 shows points only; any other value shows both on two
        // lines. For example, type 3 with 100 points gives "￥", the parsed RMB value, a newline,
        // then "100积分".
        if (item.getPriceTypeId() == 1) {//人民币
            price = "￥" + GeneralUtils.parseDouble(item.getCurrentPriceRmb());
        } else if (item.getPriceTypeId() == 2) {//积分
            price = item.getCurrentPriceIntegral() + "积分";
        } else {//人民币+积分
            price = "￥" + GeneralUtils.parseDouble(item.getCurrentPriceRmb()) + "\n" + item.getCurrentPriceIntegral() + "积分";
        }
        helper.setText(R.id.shopPrice, price);
        //购物车数量
        helper.setText(R.id.commodityNumber, item.getCommodityNumber() + "");
        //库存
        helper.setText(R.id.stock, "库存：" + item.getStock() + "件");

        // Registers delete as a child-click view, so the tap reaches the adapter's
        // OnItemChildClickListener instead of a listener set here.
        helper.addOnClickListener(R.id.delete);

        // Attached only after setChecked above, so restoring the saved state during binding does
        // not fire it.
        CheckBox checkBox = helper.getView(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getLayoutPosition is read when the event fires, not at bind time, so it gives
                // the row's position at that moment.
                iShopCarCheckboxListener.onCheckChange(buttonView, item, isChecked, helper.getLayoutPosition());
            }
        });
        //减
        helper.getView(R.id.jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopCarCheckboxListener.onJianOrJiaClick(v, item, helper.getLayoutPosition());
            }
        });
        //加
        helper.getView(R.id.jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopCarCheckboxListener.onJianOrJiaClick(v, item, helper.getLayoutPosition());
            }
        });


    }
}
