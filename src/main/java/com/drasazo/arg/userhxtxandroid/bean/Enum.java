package com.drasazo.arg.userhxtxandroid.bean;

import java.util.List;
import java.util.Map;

/**
 * The enum groups loaded at start (one map per group: "code" and "enumDtoList"); null until
 * loaded.
 */
public class Enum {

    /**
     * Stays null until loaded, so readers must check before iterating the groups.
     */
    private List<Map<String, Object>> enumList;

    public Enum() {
    }

    public List<Map<String, Object>> getEnumList() {
        return enumList;
    }

    public void setEnumList(List<Map<String, Object>> enumList) {
        this.enumList = enumList;
    }
}
