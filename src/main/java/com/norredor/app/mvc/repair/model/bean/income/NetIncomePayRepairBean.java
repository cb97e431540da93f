/*
 * Request body for an owner paying a repair fee. It holds the order's conversationID plus
 * usePoint, the points offset against the fee, both set by the constructor on top of
 * NetIncomeBaseBean.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 业主支付维修费用
 */

public class NetIncomePayRepairBean extends NetIncomeBaseBean {
    private String conversationID;// 订单id
    /**
     * No range check is made here, so any int, zero included, is sent as given.
     */
    private int usePoint;         // 抵扣的积分

    public NetIncomePayRepairBean(String conversationID, int usePoint) {
        this.conversationID = conversationID;
        this.usePoint = usePoint;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }
}
