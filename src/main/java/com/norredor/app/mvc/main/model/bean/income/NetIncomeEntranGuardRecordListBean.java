/*
 * Paged request for entrance-guard records of one community.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeEntranGuardRecordListBean extends NetIncomeBaseBean {
    private int pageNum;
    private String community_id;
    private int pageSize;

    public NetIncomeEntranGuardRecordListBean(int pageNum, String community_id) {
        this.pageNum = pageNum;
        this.community_id = community_id;
        // The page size is fixed at 10, and pageNum is passed through unchanged.
        pageSize = 10;
    }
}
