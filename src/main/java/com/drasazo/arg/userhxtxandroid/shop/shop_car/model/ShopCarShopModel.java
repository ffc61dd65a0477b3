/*
 * Carries one cart line as plain fields with getters and setters. No method computes or checks a
 * value, so every field reads back as last set. The selected flag starts false and, not being
 * transient, is serialized with the rest, so a line keeps its flag when passed on.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.model;

import java.io.Serializable;

/**
 * One line of the shopping cart: the commodity, its quantity and the cart line id ("0" for a direct
 * purchase). Serializable so the selected lines travel to the confirm-order screen as "shopList".
 */
public class ShopCarShopModel implements Serializable {

    private boolean selected;
    /**
     * A string, so the direct-purchase case is the text "0" and must be compared with equals, not
     * ==.
     */
    private String shoppingCartCommodityId;
    private String commodityId;
    /**
     * An int quantity with no bound here, so zero or negative values are stored as given.
     */
    private int commodityNumber;
    /**
     * name, image and remark are display strings stored as given, and null stays null.
     */
    private String name;
    private String remark;
    private String image;
    /**
     * Money prices are doubles and points prices are ints. A line total such as 19.9 times 3 comes
     * to about 59.7 and may need rounding before display.
     */
    private double currentPriceRmb;
    private double originalPriceRmb;
    private int currentPriceIntegral;
    private int originalPriceIntegral;
    /**
     * Same name and type as ShopItemModel.priceTypeId, but nothing in this class ties the two or
     * checks the value.
     */
    private int priceTypeId;
    private String productTypeId;
    private String mchId;
    private String mchName;
    private double fraction;
    private int salesVolume;
    /**
     * stock and commodityNumber are separate fields, and no setter keeps the quantity at or below
     * the stock.
     */
    private int stock;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Only changes this object; nothing here updates other lines or a total.
        this.selected = selected;
    }

    public String getShoppingCartCommodityId() {
        return shoppingCartCommodityId;
    }

    /**
     * Stores the id text as given, with no check for null or empty.
     */
    public void setShoppingCartCommodityId(String shoppingCartCommodityId) {
        this.shoppingCartCommodityId = shoppingCartCommodityId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getCurrentPriceRmb() {
        return currentPriceRmb;
    }

    public void setCurrentPriceRmb(double currentPriceRmb) {
        this.currentPriceRmb = currentPriceRmb;
    }

    public double getOriginalPriceRmb() {
        return originalPriceRmb;
    }

    public void setOriginalPriceRmb(double originalPriceRmb) {
        this.originalPriceRmb = originalPriceRmb;
    }

    public int getCurrentPriceIntegral() {
        return currentPriceIntegral;
    }

    public void setCurrentPriceIntegral(int currentPriceIntegral) {
        this.currentPriceIntegral = currentPriceIntegral;
    }

    public int getOriginalPriceIntegral() {
        return originalPriceIntegral;
    }

    public void setOriginalPriceIntegral(int originalPriceIntegral) {
        this.originalPriceIntegral = originalPriceIntegral;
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

    public double getFraction() {
        return fraction;
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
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
}
