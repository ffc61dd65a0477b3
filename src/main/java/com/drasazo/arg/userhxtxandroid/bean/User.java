/*
 * Holds one account's money figures as BigDecimal values, together with its phone number and user
 * id. Each field sits behind a plain getter and setter that stores or returns the reference
 * unchanged. The class is Serializable because CenterFragment puts the object from
 * MainActivity.getAccountUser into a Bundle under "user" with putSerializable before it opens the
 * assets and wallet screens. Every field starts as null and stays null until its setter runs, so
 * check for null before doing arithmetic.
 */
package com.drasazo.arg.userhxtxandroid.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and a copy serialized under the old shape then fails to read back.
 */
public class User implements Serializable {
    /***账户余额***/
    private BigDecimal actBalance;
    /***冻结金额***/
    private BigDecimal freezeBalance;

    private BigDecimal aviableBalance;//可用金额
    private BigDecimal dayBanlance;//每日预约金额
    private String phone;//手机号
    private String userId;//用户id
    private BigDecimal capitalSum;//总资产
    private BigDecimal totalConsumeAmount;//总消费
    private BigDecimal totalRebateBalance;//总返利余额
    private BigDecimal totalBanlance;
    private BigDecimal totalExpectAmount;
    /**总预约(排队中)**/
    private BigDecimal totalUserRecommendExpectAmount;
    /**总预约(待回款)**/
    private BigDecimal totalUserRecommendBalanceAmount;
    /**商家总预约(预约中)**/
    private BigDecimal totalMchRecommendExpectAmount;
    /**商家总预约(待回款)**/
    private BigDecimal totalMchRecommendBalanceAmount;

    public BigDecimal getTotalRebateBalance() {
        return totalRebateBalance;
    }

    /**
     * Setters keep the caller's BigDecimal as given. BigDecimal is immutable, so the stored amount
     * cannot change underneath this object afterwards.
     */
    public void setTotalRebateBalance(BigDecimal totalRebateBalance) {
        this.totalRebateBalance = totalRebateBalance;
    }

    public BigDecimal getAviableBalance() {
        return aviableBalance;
    }

    public void setAviableBalance(BigDecimal aviableBalance) {
        this.aviableBalance = aviableBalance;
    }

    public BigDecimal getDayBanlance() {
        return dayBanlance;
    }

    public void setDayBanlance(BigDecimal dayBanlance) {
        this.dayBanlance = dayBanlance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getCapitalSum() {
        return capitalSum;
    }

    public void setCapitalSum(BigDecimal capitalSum) {
        this.capitalSum = capitalSum;
    }

    public BigDecimal getTotalConsumeAmount() {
        return totalConsumeAmount;
    }

    public void setTotalConsumeAmount(BigDecimal totalConsumeAmount) {
        this.totalConsumeAmount = totalConsumeAmount;
    }

    public BigDecimal getTotalBanlance() {
        return totalBanlance;
    }

    public void setTotalBanlance(BigDecimal totalBanlance) {
        this.totalBanlance = totalBanlance;
    }

    public BigDecimal getTotalExpectAmount() {
        return totalExpectAmount;
    }

    public void setTotalExpectAmount(BigDecimal totalExpectAmount) {
        this.totalExpectAmount = totalExpectAmount;
    }

    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 count as different. Compare amounts
     * from these getters with compareTo.
     */
    public BigDecimal getActBalance() {
        return actBalance;
    }

    public void setActBalance(BigDecimal actBalance) {
        this.actBalance = actBalance;
    }

    public BigDecimal getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(BigDecimal freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    /**
     * The four Recommend amounts form pairs: a user side and a Mch side, each with an Expect and a
     * Balance figure. Nothing here ties them to the totals above, so no sum is kept in step with
     * them.
     */
    public BigDecimal getTotalUserRecommendExpectAmount() {
        return totalUserRecommendExpectAmount;
    }

    public void setTotalUserRecommendExpectAmount(BigDecimal totalUserRecommendExpectAmount) {
        this.totalUserRecommendExpectAmount = totalUserRecommendExpectAmount;
    }

    public BigDecimal getTotalUserRecommendBalanceAmount() {
        return totalUserRecommendBalanceAmount;
    }

    public void setTotalUserRecommendBalanceAmount(BigDecimal totalUserRecommendBalanceAmount) {
        this.totalUserRecommendBalanceAmount = totalUserRecommendBalanceAmount;
    }

    public BigDecimal getTotalMchRecommendExpectAmount() {
        return totalMchRecommendExpectAmount;
    }

    public void setTotalMchRecommendExpectAmount(BigDecimal totalMchRecommendExpectAmount) {
        this.totalMchRecommendExpectAmount = totalMchRecommendExpectAmount;
    }

    public BigDecimal getTotalMchRecommendBalanceAmount() {
        return totalMchRecommendBalanceAmount;
    }

    public void setTotalMchRecommendBalanceAmount(BigDecimal totalMchRecommendBalanceAmount) {
        this.totalMchRecommendBalanceAmount = totalMchRecommendBalanceAmount;
    }
}
