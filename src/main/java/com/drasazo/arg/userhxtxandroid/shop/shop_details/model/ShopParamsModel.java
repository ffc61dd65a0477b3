package com.drasazo.arg.userhxtxandroid.shop.shop_details.model;

/**
 * One name/value row of a commodity's parameter group.
 */
public class ShopParamsModel {

    private String key;
    private String value;

    /**
     * There are no setters, so each row is fixed once built.
     */
    public ShopParamsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
