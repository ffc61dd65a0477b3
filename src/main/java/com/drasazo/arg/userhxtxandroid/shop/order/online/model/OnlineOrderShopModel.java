/*
 * Describes one line of an order as bare fields with getters and setters. Nothing validates or
 * computes, so a line total such as price times number is left to callers.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.model;

import java.io.Serializable;

/**
 * One line of an order: the commodity, its unit price in money and points, and the quantity.
 */
public class OnlineOrderShopModel implements Serializable {

    private String commodityListId;
    /**
     * Repeats the parent order's id, but nothing here keeps it equal to OnlineOrderModel.orderId.
     */
    private String orderId;
    private String commodityId;
    private String commodityName;
    private String commodityImage;
    private String remark;
    /**
     * A primitive int, so an unset quantity reads 0 rather than null.
     */
    private int commodityNumber;
    /**
     * This is a per-unit price, so with 12.5 and a commodityNumber of 3 a caller gets 37.5. A
     * product of doubles can carry binary rounding error, so round before display.
     */
    private double commodityPrice;
    private int commodityIntegral;
    /**
     * Kept apart from commodityPrice, and nothing here adds it to any total.
     */
    private double logisticsPrice;
    /**
     * One more string id beside commodityListId and commodityId; none of the three is derived from
     * another or checked against it.
     */
    private String shoppingCartCommodityId;

    public String getCommodityListId() {
        return commodityListId;
    }

    public void setCommodityListId(String commodityListId) {
        this.commodityListId = commodityListId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityImage() {
        return commodityImage;
    }

    public void setCommodityImage(String commodityImage) {
        this.commodityImage = commodityImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getCommodityIntegral() {
        return commodityIntegral;
    }

    public void setCommodityIntegral(int commodityIntegral) {
        this.commodityIntegral = commodityIntegral;
    }

    public double getLogisticsPrice() {
        return logisticsPrice;
    }

    public void setLogisticsPrice(double logisticsPrice) {
        this.logisticsPrice = logisticsPrice;
    }

    public String getShoppingCartCommodityId() {
        return shoppingCartCommodityId;
    }

    public void setShoppingCartCommodityId(String shoppingCartCommodityId) {
        this.shoppingCartCommodityId = shoppingCartCommodityId;
    }
}
