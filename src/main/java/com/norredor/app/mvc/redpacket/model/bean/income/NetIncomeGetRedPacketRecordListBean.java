/*
 * Paged request bean in which the caller chooses the page number while the page size is always
 * fixed at 10.
 */
package com.norredor.app.mvc.redpacket.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetRedPacketRecordListBean extends NetIncomeBaseBean {
    private int pageNum;
    private int pageSize;

    public NetIncomeGetRedPacketRecordListBean(int pageNum) {
        this.pageNum = pageNum;
        this.pageSize = 10;
    }
}
