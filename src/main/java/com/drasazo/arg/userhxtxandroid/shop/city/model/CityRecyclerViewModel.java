package com.drasazo.arg.userhxtxandroid.shop.city.model;

import java.io.Serializable;

/**
 * One city row of the A-Z list. The three numbers are carried as given (the presenter passes 0).
 */
public class CityRecyclerViewModel implements Serializable {

    private int id;
    private String cityName;
    private int parentId;
    private int level;

    /**
     * There are no setters, so a row is fixed once built. Only cityName can be read back from
     * outside.
     */
    public CityRecyclerViewModel(int id, String cityName, int parentId, int level) {
        this.id = id;
        this.cityName = cityName;
        this.parentId = parentId;
        this.level = level;
    }

    public String getCityName() {
        return cityName;
    }
}
