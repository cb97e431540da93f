/*
 * Recharge payment request with the goods id, phone number and a quantity.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeOrderPayRechargeBean extends NetIncomeBaseBean {
  private String goodsId;
  private String phoneNumber;
  private int points;

  public NetIncomeOrderPayRechargeBean(String goodsId, String phoneNumber, int qty) {
    this.goodsId = goodsId;
    this.phoneNumber = phoneNumber;
    // The quantity argument is stored in the points field and sent under that name.
    this.points = qty;
  }
}
