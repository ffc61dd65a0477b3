/*
 * One row of the city list: either a header carrying a letter label, or a city row wrapping a
 * CityRecyclerViewModel.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CitySectionModel extends SectionEntity<CityRecyclerViewModel> {
    public CitySectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CitySectionModel(CityRecyclerViewModel cityRecyclerViewModel) {
        super(cityRecyclerViewModel);
    }
}
