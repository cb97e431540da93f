/*
 * Request bean holding a single community id, set only by the constructor, with no accessors added
 * to the base bean.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeActivieRedPacketBean extends NetIncomeBaseBean {
    private String community_id;

    public NetIncomeActivieRedPacketBean(String community_id) {
        this.community_id = community_id;
    }
}
