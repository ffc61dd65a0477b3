package com.drasazo.arg.userhxtxandroid.shop.rank.model;

/**
 * One row of the points log: amount (always positive), type (1 = exchange income, other = spending),
 * time and remark.
 */
public class RankChangeModel {

    /**
     * Carries no sign. Whether it is income or spending comes only from tranType.
     */
    private int tranAmount;
    /**
     * Only 1 counts as income. Every other value, including the 0 an unset field reads, counts as
     * spending.
     */
    private int tranType;
    private String tranTime;
    private String remark;

    public int getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(int tranAmount) {
        this.tranAmount = tranAmount;
    }

    public int getTranType() {
        return tranType;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
