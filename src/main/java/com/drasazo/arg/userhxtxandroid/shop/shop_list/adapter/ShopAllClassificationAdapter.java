/*
 * Binds a three-level category tree into one list, where each model class reports its own row type
 * and the constructor maps types 0, 1 and 2 to a layout. Level 0 and level 1 rows that have
 * children expand or collapse in place. A level 0 row without children only shows a toast. Level 1
 * rows without children, and every level 2 row, pass the click to the IClassificationItemClick
 * callback given to the constructor. Expansion state is kept on the items themselves, so the arrow
 * is redrawn from it on each bind.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.interfac.IClassificationItemClick;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel0Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel1Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel2Item;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import java.util.List;

public class ShopAllClassificationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Receives clicks on categories that cannot expand; it is held as a raw type, so the clicked
     * item arrives with no generic type.
     */
    private IClassificationItemClick iClassificationItemClick;

    public ShopAllClassificationAdapter(IClassificationItemClick iClassificationItemClick, List<MultiItemEntity> data) {
        super(data);
        this.iClassificationItemClick = iClassificationItemClick;
        // Each item's getItemType must return one of these three constants, or its row has no
        // layout; the casts in convert rely on this pairing.
        addItemType(TYPE_LEVEL_0, R.layout.adapter_item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_item_expandable_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.adapter_item_expandable_lv2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the bound item's getItemType, so each cast below holds only
        // while every model class returns its own constant.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ClassificationLevel0Item classificationLevel0Item = (ClassificationLevel0Item) item;
                helper.setText(R.id.title, classificationLevel0Item.title);
                // A null child list and an empty one both count as having no children: the arrow
                // is hidden and a tap shows a toast instead of expanding.
                if (classificationLevel0Item.getSubItems() == null || classificationLevel0Item.getSubItems().size() == 0) {
                    helper.setVisible(R.id.iv, false);
                    // Listeners are replaced on every bind because a recycled holder would
                    // otherwise keep the handler of the row it showed before.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showLong(mContext, "暂无分类");
                        }
                    });
                    // Returns instead of breaking so the expandable branch below is skipped;
                    // nothing follows the switch, so both exits end the bind.
                    return;
                }

                // Visibility is restored because a recycled holder may come from a row with no
                // children, where the arrow was hidden.
                helper.setVisible(R.id.iv, true);
                helper.setImageResource(R.id.iv, classificationLevel0Item.isExpanded() ? R.mipmap.icon_arrow_b : R.mipmap.icon_arrow_r);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, not at bind time, because expanding or
                        // collapsing rows above shifts this row. For example, a row bound at 1
                        // sits at 4 after the row at 0 expands three children.
                        int pos = helper.getAdapterPosition();
                        if (classificationLevel0Item.isExpanded()) {
                            // collapse and expand come from the library base adapter, which
                            // removes or inserts this item's sub-items below pos.
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ClassificationLevel1Item classificationLevel1Item = (ClassificationLevel1Item) item;
                // The image path is appended to Const.QN_WEB_URL; the same default drawable is
                // shown while loading and when loading fails.
                Glide.with(mContext)
                        .load(Const.QN_WEB_URL + classificationLevel1Item.image)
                        .placeholder(R.mipmap.icon_mall_default)
                        .error(R.mipmap.icon_mall_default)
                        .into((ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.title, classificationLevel1Item.title);
                // A level 1 row with no children is itself a selectable category, so its click
                // goes to the callback rather than trying to expand.
                if (classificationLevel1Item.getSubItems() == null || classificationLevel1Item.getSubItems().size() == 0) {
                    helper.setVisible(R.id.iv, false);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iClassificationItemClick.onClassificationItemClick(v, classificationLevel1Item, helper.getAdapterPosition());
                        }
                    });
                    return;
                }
                helper.setVisible(R.id.iv, true);
                helper.setImageResource(R.id.iv, classificationLevel1Item.isExpanded() ? R.mipmap.icon_arrow_b : R.mipmap.icon_arrow_r);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (classificationLevel1Item.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                final ClassificationLevel2Item classificationLevel2Item = (ClassificationLevel2Item) item;
                Glide.with(mContext)
                        .load(Const.QN_WEB_URL + classificationLevel2Item.image)
                        .placeholder(R.mipmap.icon_mall_default)
                        .error(R.mipmap.icon_mall_default)
                        .into((ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.title, classificationLevel2Item.title);
                // Level 2 rows never have children, so each click is forwarded with the row's
                // current adapter position.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iClassificationItemClick.onClassificationItemClick(v, classificationLevel2Item, helper.getAdapterPosition());
                    }
                });

                break;
        }
    }
}
