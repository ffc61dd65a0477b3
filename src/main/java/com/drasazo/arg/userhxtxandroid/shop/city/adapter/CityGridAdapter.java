/*
 * Binds a list of CityModel entries to grid cells, each a single button showing the city name.
 * Pressing a button hands that name to the IChooseCityView given at construction, which decides
 * what the pick does. The adapter keeps the caller's list object, so later changes to it show once
 * the grid is refreshed.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.shop.city.biz.IChooseCityView;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CityModel;

import java.util.List;

public class CityGridAdapter extends BaseAdapter {
    private List<CityModel> cityModelList;
    private LayoutInflater mInflate;
    private Context context;
    private IChooseCityView iChooseCityView;

    public CityGridAdapter(IChooseCityView iChooseCityView, List<CityModel> cityModelList) {
        this.iChooseCityView = iChooseCityView;
        // The view also supplies the Context used to inflate the cells.
        context = iChooseCityView.getContext();
        this.cityModelList = cityModelList;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cityModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityModelList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A cell is inflated only when no recycled view is passed in; its Button is cached in
            // a ViewHolder tag so reused cells skip findViewById.
            convertView = mInflate.inflate(R.layout.adapter_grid_city, null);
            holder.cityBtn = (Button) convertView.findViewById(R.id.cityBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityBtn.setText(cityModelList.get(position).getCityName());
        // The listener is replaced on every bind, because a recycled button would otherwise report
        // the city of the position it showed before.
        holder.cityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击GridView中子项，交给城市选择界面处理
                iChooseCityView.onGridViewItemClick(cityModelList.get(position).getCityName());
            }
        });
        return convertView;
    }

    class ViewHolder {
        Button cityBtn;
    }
}
