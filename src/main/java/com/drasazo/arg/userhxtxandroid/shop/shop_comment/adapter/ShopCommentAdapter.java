/*
 * Binds each rateable commodity row on the comment screen: it loads the image from
 * Const.QN_WEB_URL joined with the item's image path, fills name and remark, and shows the current
 * grade on the rating bar. Ratings the user picks are written straight back into the bound
 * ShopCommentModel, so the list given to the constructor is the same list the activity checks and
 * the presenter sends.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.model.ShopCommentModel;
import com.drasazo.arg.userhxtxandroid.widget.RatingBar;

import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter<ShopCommentModel, BaseViewHolder> {
    private Context context;

    public ShopCommentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShopCommentModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCommentModel item) {
        Glide.with(context).load(Const.QN_WEB_URL + item.getImage()).placeholder(R.mipmap.img_error_default_s).error(R.mipmap.img_error_default_s).into((ImageView) helper.getView(R.id.shopImage));
        helper.setText(R.id.shopName, item.getName());
        helper.setText(R.id.shopDesc, item.getRemark());
        RatingBar ratingBar = helper.getView(R.id.star);
        ratingBar.setStar(item.getGrade());
        // The listener is set anew on every bind and captures this item, so a recycled row always
        // writes to the model it currently shows.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                item.setGrade(ratingCount);
            }
        });
    }
}
