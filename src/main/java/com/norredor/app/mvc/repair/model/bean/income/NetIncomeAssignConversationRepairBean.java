/*
 * Holds two string ids, conversationID and repairerID, set together by the constructor and
 * replaceable through setters. It adds no checks or behavior to NetIncomeBaseBean, so null or
 * empty ids pass through unchanged.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 为维修工派工
 */

public class NetIncomeAssignConversationRepairBean extends NetIncomeBaseBean {
    private String conversationID;// 订单id
    private String repairerID;    // 接单人id

    public NetIncomeAssignConversationRepairBean(String conversationID, String repairerID) {
        this.conversationID = conversationID;
        this.repairerID = repairerID;
    }

    public String getRepairerID() {
        return repairerID;
    }

    public void setRepairerID(String repairerID) {
        this.repairerID = repairerID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
