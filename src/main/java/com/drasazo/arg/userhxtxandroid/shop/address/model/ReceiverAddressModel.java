/*
 * A mutable holder of one address: ten fields with pass-through getters and setters and no checks.
 * Text fields read null until set, while isDefault is a primitive int that reads 0, so an address
 * built without setting it is not marked default. No constructor is declared, so Java supplies a
 * public no-argument one, and AddressParams inherits every property unchanged.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.model;

import java.io.Serializable;

/**
 * One receiver address of the user; isDefault 1 marks the default address. Serializable so it travels
 * between the address screens as "address".
 */
public class ReceiverAddressModel implements Serializable {

    private String userHarvestAddressId;
    private String name;
    private String identity;
    private String phone;
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Stored as an int with no range check, so a value other than 0 or 1 is kept as given.
     */
    private int isDefault;

    public String getUserHarvestAddressId() {
        return userHarvestAddressId;
    }

    public void setUserHarvestAddressId(String userHarvestAddressId) {
        this.userHarvestAddressId = userHarvestAddressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the raw int, so callers compare it with 1 themselves.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
