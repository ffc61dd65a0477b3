/*
 * Holds one bank's id, code, name, logo and remark as private fields.
 */
package com.drasazo.arg.userhxtxandroid.bean;

public class Bank {
    private Integer id;
    private String bankCode;
    private String bankName;
    private String bankLogo;
    private String remark;
}
