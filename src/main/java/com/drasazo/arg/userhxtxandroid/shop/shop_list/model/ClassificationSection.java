/*
 * Section list entry that is either a header with text and an id, or a content row wrapping one
 * Classification.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ClassificationSection extends SectionEntity<Classification> implements Serializable {
    public ClassificationSection(boolean isHeader, String header, String id) {
        super(isHeader, header);
        this.id = id;
    }

    public String id;


    /**
     * Content sections leave id null unless setId is called.
     */
    public ClassificationSection(Classification classification) {
        super(classification);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
