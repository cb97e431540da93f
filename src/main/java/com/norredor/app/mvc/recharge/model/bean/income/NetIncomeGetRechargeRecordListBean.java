/*
 * Holds request parameters for one page of a list: the caller gives the page number and the
 * constructor fixes the page size at 10.
 */
package com.norredor.app.mvc.recharge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 流量充值
 * 充值记录
 */
public class NetIncomeGetRechargeRecordListBean extends NetIncomeBaseBean {
  private int pageNum;
  private int pageSize;
  public NetIncomeGetRechargeRecordListBean( int pageNum) {
    this.pageNum = pageNum;
    this.pageSize = 10;
  }
}
