/*
 * Wraps the record list returned by the recharge history request; RechargeRecordFragment reads it
 * without a null check, so the list must be present.
 */
package com.norredor.app.mvc.recharge.model.bean.out;

import com.norredor.app.bean.RechargeRecordBean;

import java.util.List;

/**
 * 充值记录列表
 */
public class OutRechargeRecordListBean {

    private List<RechargeRecordBean> recordList;

    public List<RechargeRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RechargeRecordBean> recordList) {
        this.recordList = recordList;
    }
}
