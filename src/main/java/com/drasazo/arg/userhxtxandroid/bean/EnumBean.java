/*
 * A plain holder of three Strings with a no-argument constructor and getters and setters that pass
 * values through unchanged. Nothing ties the three fields together, so any of them may be null.
 */
package com.drasazo.arg.userhxtxandroid.bean;

/**
 * One entry of an enum group: its code, name and value.
 */
public class EnumBean {

    private String enumCode;
    private String enumName;
    private String enumValue;

    public EnumBean() {
    }

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(String enumCode) {
        this.enumCode = enumCode;
    }

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }
}
