/*
 * Request bean for a paged query by community id, where the constructor always starts at page 1
 * with 2 items per page.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetRedPacketListBean extends NetIncomeBaseBean {
    private String community_id;
    private int pageNum;
    private int pageSize;

    public NetIncomeGetRedPacketListBean(String community_id) {
        this.community_id = community_id;
        pageNum = 1;
        pageSize = 2;
    }
}
