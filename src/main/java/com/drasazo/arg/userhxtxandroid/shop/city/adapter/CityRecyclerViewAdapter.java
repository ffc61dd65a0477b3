/*
 * Fills a sectioned RecyclerView of cities: header rows show the section label, and city rows show
 * the name held by the row's model.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CitySectionModel;

import java.util.List;

public class CityRecyclerViewAdapter extends BaseSectionQuickAdapter<CitySectionModel, BaseViewHolder> {


    public CityRecyclerViewAdapter(int layoutResId, int sectionHeadResId, List<CitySectionModel> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CitySectionModel item) {
        helper.setText(R.id.citySectionName, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySectionModel item) {
        // City rows read the name from the wrapped model t.
        helper.setText(R.id.cityName, item.t.getCityName());
    }
}
