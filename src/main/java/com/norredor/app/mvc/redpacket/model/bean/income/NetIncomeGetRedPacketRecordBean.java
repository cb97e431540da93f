/*
 * Request bean that carries a user id and a community id, assigned once at construction with no
 * accessors.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetRedPacketRecordBean extends NetIncomeBaseBean {
    private String user_id;
    private String community_id;

    public NetIncomeGetRedPacketRecordBean(String user_id, String community_id) {
        this.user_id = user_id;
        this.community_id = community_id;
    }
}
