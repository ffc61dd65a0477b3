package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import java.io.Serializable;

/**
 * One cell of the child-category grid in the filter menu; select marks it as part of the filter.
 */
public class Classification implements Serializable {

    private String id;
    private String name;
    /**
     * The only field that can change. id and name are fixed by the constructor.
     */
    private boolean select;

    public Classification(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
