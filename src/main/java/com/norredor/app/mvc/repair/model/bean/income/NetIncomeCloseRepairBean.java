/*
 * Request body for property staff closing a repair work order. Like the cancel body, it holds only
 * the order's conversationID, given to the constructor, on top of NetIncomeBaseBean.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 物业关闭报修工单
 */

public class NetIncomeCloseRepairBean extends NetIncomeBaseBean {
    private String conversationID;// 订单id

    public NetIncomeCloseRepairBean(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
