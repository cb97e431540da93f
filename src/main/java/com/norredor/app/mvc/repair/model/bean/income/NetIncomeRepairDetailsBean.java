/*
 * Request body for loading one repair order's details, identified by the conversationID passed to
 * the constructor and sent alongside NetIncomeBaseBean's own fields.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 获取报修详情
 */

public class NetIncomeRepairDetailsBean extends NetIncomeBaseBean {
    private String conversationID;// 订单id

    public NetIncomeRepairDetailsBean(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
