/*
 * Holds request parameters pairing a phone number with an int recharge type, both set once in the
 * constructor, with no setters here.
 */
package com.norredor.app.mvc.recharge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 流量充值
 * 充值
 */
public class NetIncomeRechargeMsgBean extends NetIncomeBaseBean {
  private String phoneNumber;
  private int rechargeType;
  public NetIncomeRechargeMsgBean(String phoneNumber,int rechargeType) {
    this.phoneNumber = phoneNumber;
      this.rechargeType = rechargeType;
  }
}
