package com.drasazo.arg.userhxtxandroid.shop.shop_details.model;

/**
 * One review row: the reviewer's avatar URL and name, the grade as stars and the review date.
 */
public class EvaluateModel {

    private String avatar;
    private String name;
    /**
     * Kept as text. It is not parsed here.
     */
    private String date;
    /**
     * A float, so it can hold part grades such as 4.5.
     */
    private float star;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
