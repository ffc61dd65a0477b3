/*
 * Binds one review row on the commodity details screen: the reviewer's avatar, name, star grade
 * and date. The avatar is loaded from the item's address as given, with no Const.QN_WEB_URL
 * prefix, and init_head covers both loading and failure.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.custom.CircleImageView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.EvaluateModel;
import com.drasazo.arg.userhxtxandroid.widget.RatingBar;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateModel, BaseViewHolder> {
    private Activity activity;

    public EvaluateAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<EvaluateModel> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateModel item) {
        Glide.with(activity).load(item.getAvatar()).error(R.mipmap.init_head).placeholder(R.mipmap.init_head).into((CircleImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getName());
        RatingBar ratingBar = helper.getView(R.id.star);
        ratingBar.setStar(item.getStar());
        // Clicking is turned off on the bar view so it serves to show the stored star value rather
        // than take input, unlike the comment screen.
        ratingBar.setClickable(false);
        helper.setText(R.id.date, item.getDate());
    }
}
