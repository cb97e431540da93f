/*
 * Holds request parameters for one page of a list: only the page number comes from the caller, and
 * the page size is fixed at 10.
 */
package com.norredor.app.mvc.recharge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 流量充值
 * 充值记录
 */
public class NetIncomeRechargeRecordListBean extends NetIncomeBaseBean {
  private int pageNum;
  private int pageSize;
  public NetIncomeRechargeRecordListBean( int pageNum) {
    this.pageNum = pageNum;
    this.pageSize = 10;
  }
}
