/*
 * Holds request parameters for submitting a recharge: a phone number, an int point amount and a
 * goods id, all set once through the constructor.
 */
package com.norredor.app.mvc.recharge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 流量充值
 * 充值
 */
public class NetIncomeSubmitRechargeBean extends NetIncomeBaseBean {
  private String phoneNumber;
  private int points;
  private String goodsId;
  public NetIncomeSubmitRechargeBean(String phoneNumber,int points,String goodsId) {
    this.phoneNumber = phoneNumber;
      this.points = points;
      this.goodsId = goodsId;
  }
}
