/*
 * A mutable value holder for one bank card: nine String fields, a no-argument constructor, and a
 * getter and setter for each field. The accessors store and return values exactly as given, with
 * no trimming, checks or defaults, so the card is only as complete as whoever filled it. Every
 * field is a String and the class implements Serializable, so the whole object can be written out
 * and read back as one value.
 */
package com.drasazo.arg.userhxtxandroid.bean;

import java.io.Serializable;

/**
 * The user's bound bank card, passed between screens as the extra "bankcard".
 */
public class Bankcard implements Serializable {

    private String id;
    private String identity;
    private String bankAccount;
    private String bankId;
    private String bankLogo;
    private String bankName;
    private String bankPhone;
    private String cardType;
    private String realName;

    /**
     * Leaves every field null, so callers must set each value they later read.
     */
    public Bankcard() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
