/*
 * Pairs a conversationID with costValue, both strings. The cost stays text, so its number format
 * is left to whoever builds or reads it, and neither value is checked.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 确认订单已支付
 */

public class NetIncomeConfrimConversationPaidBean extends NetIncomeBaseBean {

    private String conversationID;//订单id
    private String costValue;// 维修费用

    public NetIncomeConfrimConversationPaidBean(String conversationID, String costValue) {
        this.conversationID = conversationID;
        this.costValue = costValue;
    }

    public String getCostValue() {
        return costValue;
    }

    public void setCostValue(String costValue) {
        this.costValue = costValue;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
