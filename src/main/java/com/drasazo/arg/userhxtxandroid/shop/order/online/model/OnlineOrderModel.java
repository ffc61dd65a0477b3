/*
 * Holds one order and its lines as plain fields filled through setters. No getter derives or
 * checks anything, so every value reads back exactly as last set, and unset object fields read
 * null.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.online.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the shop: state -1 cancelled, 0 to pay, 1 to ship, 2 to receive, 3 to review, 4 finished;
 * appraiseState 0 while not reviewed. Serializable so it travels to the review screen.
 */
public class OnlineOrderModel implements Serializable {

    private String orderId;
    private String code;
    /**
     * This is a boxed Double, unlike the int fields, so it reads null when never set, and unboxing
     * it to double then throws NullPointerException.
     */
    private Double amount;
    private int integral;
    /**
     * Nothing here rejects a value outside the codes from -1 to 4, so the setter stores any int.
     */
    private int state;
    private int appraiseState;
    private int deleteMark;
    /**
     * Both times are kept as text and never parsed here, so their format is whatever the setter
     * received.
     */
    private String createTime;
    private String dealTime;
    private String mchId;
    private String mchName;
    private String remark;
    private String userHarvestAddressId;
    private String userId;
    private String userNickname;
    /**
     * Null until set. Java serialization of the order also needs the List object passed in to be
     * Serializable, since this field is not transient.
     */
    private List<OnlineOrderShopModel> onlineOrderShopModelList;

    /**
     * Returns the id string as set. Each order line also carries an orderId of its own, and
     * nothing keeps the two in step.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAppraiseState() {
        return appraiseState;
    }

    public void setAppraiseState(int appraiseState) {
        this.appraiseState = appraiseState;
    }

    public int getDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(int deleteMark) {
        this.deleteMark = deleteMark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserHarvestAddressId() {
        return userHarvestAddressId;
    }

    public void setUserHarvestAddressId(String userHarvestAddressId) {
        this.userHarvestAddressId = userHarvestAddressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public List<OnlineOrderShopModel> getOnlineOrderShopModelList() {
        return onlineOrderShopModelList;
    }

    /**
     * Stores the caller's list reference without a copy, so later changes to that list show
     * through getOnlineOrderShopModelList.
     */
    public void setOnlineOrderShopModelList(List<OnlineOrderShopModel> onlineOrderShopModelList) {
        this.onlineOrderShopModelList = onlineOrderShopModelList;
    }
}
