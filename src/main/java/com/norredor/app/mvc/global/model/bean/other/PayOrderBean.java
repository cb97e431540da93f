/*
 * Holds a pending order as it moves between payment screens: house, billing month and period,
 * amount, pay mode, points, fees and order number, plus a phone number and goods id. Serializable
 * lets it travel in an Intent or Bundle, which works here because every field is a String or an
 * int.
 */
package com.norredor.app.mvc.global.model.bean.other;

import java.io.Serializable;

/**
 * 待支付订单信息(物业缴费/充值)，在缴费确认页面间传递
 */
public class PayOrderBean implements Serializable {

    private String houseID;
    private String yearAndMonth;
    private String period;
    /**
     * The amount is kept as a String, so any arithmetic on it must parse it first, e.g. with
     * Double.parseDouble.
     */
    private String orderMoney;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from an unset mode.
     */
    private int payMode;
    private String orderMsg;
    /**
     * Both point counts default to 0, and their setters accept any int, negatives included.
     */
    private int totalPoint;
    private int usePoint;
    private String containFees;
    private String orderSN;
    private String phoneNumber;
    private String goodsId;

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }

    public String getContainFees() {
        return containFees;
    }

    public void setContainFees(String containFees) {
        this.containFees = containFees;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
