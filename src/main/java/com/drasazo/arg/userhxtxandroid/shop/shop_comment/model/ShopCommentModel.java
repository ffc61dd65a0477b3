/*
 * Holds one review row as settable fields. Nothing here limits grade to a range, so the float
 * stored is the float read back.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.model;


/**
 * The review of one order line: the line id, what the row shows, and the grade (0 = not rated yet).
 */
public class ShopCommentModel {

    /**
     * Stored as given; nothing here checks it against an order line.
     */
    private String commodityListId;
    private String image;
    private String name;
    private String remark;
    /**
     * A float primitive, so a newly created object reads 0 until setGrade is called.
     */
    private float grade;

    public String getCommodityListId() {
        return commodityListId;
    }

    public void setCommodityListId(String commodityListId) {
        this.commodityListId = commodityListId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }
}
