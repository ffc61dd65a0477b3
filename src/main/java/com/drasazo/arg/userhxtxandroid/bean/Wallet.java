/*
 * A mutable holder of four Strings with plain getters and setters. The amount and the time are
 * kept as text rather than numbers or dates, so any sorting or sums need parsing first. An unset
 * field reads null.
 */
package com.drasazo.arg.userhxtxandroid.bean;

/**
 * One row of the withdrawal list.
 */
public class Wallet {

    private String id;
    private String withdrawAmount;
    private String state;
    private String time;

    public Wallet() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
