/*
 * Request body for the history record list of one community. The community id is set once in the
 * constructor.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 获取历史记录
 */
public class NetIncomeNearbyGetHistoryRecordListBean extends NetIncomeBaseBean {

    private String communityID;

    public NetIncomeNearbyGetHistoryRecordListBean(String communityID) {
        this.communityID = communityID;
    }
}
