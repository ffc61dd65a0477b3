package com.drasazo.arg.userhxtxandroid.shop.home.model;

import java.io.Serializable;

/**
 * One product type of the shop menu; Serializable so it travels to the goods list as "menuModel".
 * For the local "全部分类" cell imagePath holds a resource id in decimal text.
 */
public class MenuModel implements Serializable {

    /**
     * This is a string id, so compare it with equals, not ==.
     */
    private String productTypeId;
    private String imagePath;
    private String name;

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Readers must handle both forms: an image location, or for the local cell a resource id that
     * has to be parsed from its decimal text before use.
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
