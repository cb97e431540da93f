/*
 * Paged request for the grantor list of one community.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetGrantorListBean extends NetIncomeBaseBean {
    private int pageNum;
    private String community_id;
    private int pageSize;

    /**
     * The argument order is community first and then page, which is the reverse of the
     * entrance-record bean.
     */
    public NetIncomeGetGrantorListBean(String community_id, int pageNum) {
        this.pageNum = pageNum;
        this.community_id = community_id;
        pageSize = 10;
    }
}
