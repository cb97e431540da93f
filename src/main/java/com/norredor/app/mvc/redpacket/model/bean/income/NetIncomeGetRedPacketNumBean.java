/*
 * Request bean pairing a user id with a community id; both are set only in the constructor and
 * have no getters.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetRedPacketNumBean extends NetIncomeBaseBean {
    private String user_id;
    private String community_id;

    public NetIncomeGetRedPacketNumBean(String user_id, String community_id) {
        this.user_id = user_id;
        this.community_id = community_id;
    }
}
