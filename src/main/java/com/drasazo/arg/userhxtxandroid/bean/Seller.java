/*
 * A mutable holder for one merchant's data, with plain getters and setters over its fields and no
 * checks or derived values. Coordinates are kept as Strings, so callers must parse them before
 * doing any maths. The label list holds string maps that are passed through as they are.
 */
package com.drasazo.arg.userhxtxandroid.bean;

import java.util.List;
import java.util.Map;

/**
 * A merchant as shown in the seller lists and on the merchant page; distance is in metres.
 */
public class Seller {

    private String contactPhone;
    private String desctxt;
    /**
     * A boxed Double, so a merchant with no distance yet reads null from the getter. The setter
     * takes a primitive double, so once a distance is set it can't be cleared back to null.
     */
    private Double distance;
    private String latitude;
    private String longitude;
    private String mchAddress;
    private String mchCode;
    private String mchInd;
    private List<Map<String, String>> mchLabelDtos;
    private String mchName;
    /**
     * A primitive int, so it reads 0 rather than null when it has never been set.
     */
    private int orderNum;
    private String pic;
    private String shareUrl;

    public Seller() {
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDesctxt() {
        return desctxt;
    }

    public void setDesctxt(String desctxt) {
        this.desctxt = desctxt;
    }

    /**
     * Callers that unbox this must check for null first, or the unboxing throws
     * NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMchAddress() {
        return mchAddress;
    }

    public void setMchAddress(String mchAddress) {
        this.mchAddress = mchAddress;
    }

    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public String getMchInd() {
        return mchInd;
    }

    public void setMchInd(String mchInd) {
        this.mchInd = mchInd;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this merchant.
     */
    public List<Map<String, String>> getMchLabelDtos() {
        return mchLabelDtos;
    }

    public void setMchLabelDtos(List<Map<String, String>> mchLabelDtos) {
        this.mchLabelDtos = mchLabelDtos;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
