/*
 * Request bean carrying one hongbao_id value, fixed in the constructor and never exposed through
 * getters or setters.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetRedPacketBean extends NetIncomeBaseBean {
    private String hongbao_id;

    public NetIncomeGetRedPacketBean(String hongbao_id) {
        this.hongbao_id = hongbao_id;
    }
}
