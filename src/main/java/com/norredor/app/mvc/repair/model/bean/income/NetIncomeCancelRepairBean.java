/*
 * Request body for an owner cancelling a repair order. It carries only the order's conversationID,
 * alongside whatever NetIncomeBaseBean adds; the constructor sets it and the setter may replace
 * it.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 业主取消报修
 */

public class NetIncomeCancelRepairBean extends NetIncomeBaseBean {
    private String conversationID;// 订单id

    public NetIncomeCancelRepairBean(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
