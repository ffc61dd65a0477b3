/*
 * Holds one commodity as plain fields with getters and setters, none of which checks or derives a
 * value. The serialized form includes extendsMap, so Java serialization of an item needs the map
 * and each value in it to be Serializable at runtime, since the map's declared types do not ensure
 * it.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One commodity as the shop server sends it; Serializable so it travels to the details screen as
 * "shop". priceTypeId: 1 money only, 2 points only, anything else both. extendsMap carries extra
 * per-list values (the browse-record id).
 */
public class ShopItemModel implements Serializable {

    private String id;
    /**
     * Primitive fields read 0 when never set, and the string and map fields read null.
     */
    private int currentPriceIntegral;
    /**
     * Money prices are doubles, so a value such as 0.1 is stored only approximately and should be
     * rounded when shown, for example to two decimals.
     */
    private double currentPriceRmb;
    private double fraction;
    private String image;
    private String mchId;
    private String mchName;
    private String name;
    private int originalPriceIntegral;
    private double originalPriceRmb;
    /**
     * The setter stores any int. By the class comment, a value such as 3 falls into the "both"
     * case, and so does 0 from an unset field.
     */
    private int priceTypeId;
    private String productTypeId;
    private String remark;
    private int salesVolume;
    /**
     * stock and salesVolume are separate counts, and nothing here lowers stock when salesVolume
     * rises.
     */
    private int stock;
    /**
     * Null until set, so reading a key needs a null check first, and a key that is absent also
     * yields null from get.
     */
    private Map<String, Object> extendsMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCurrentPriceIntegral() {
        return currentPriceIntegral;
    }

    public void setCurrentPriceIntegral(int currentPriceIntegral) {
        this.currentPriceIntegral = currentPriceIntegral;
    }

    public double getCurrentPriceRmb() {
        return currentPriceRmb;
    }

    public void setCurrentPriceRmb(double currentPriceRmb) {
        this.currentPriceRmb = currentPriceRmb;
    }

    public double getFraction() {
        return fraction;
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOriginalPriceIntegral() {
        return originalPriceIntegral;
    }

    public void setOriginalPriceIntegral(int originalPriceIntegral) {
        this.originalPriceIntegral = originalPriceIntegral;
    }

    public double getOriginalPriceRmb() {
        return originalPriceRmb;
    }

    public void setOriginalPriceRmb(double originalPriceRmb) {
        this.originalPriceRmb = originalPriceRmb;
    }

    public int getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(int priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Map<String, Object> getExtendsMap() {
        return extendsMap;
    }

    /**
     * Stores the caller's map without copying it, so later changes to that map show in this item.
     */
    public void setExtendsMap(Map<String, Object> extendsMap) {
        this.extendsMap = extendsMap;
    }
}
