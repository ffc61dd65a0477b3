package com.drasazo.arg.userhxtxandroid.shop.city.model;

/**
 * One city button of the recent and hot city grids.
 */
public class CityModel {

    /**
     * This stays null until setCityName is called, and the getter returns it as set.
     */
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
