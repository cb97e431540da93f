/*
 * Paged request for the newest notices of a community, filtered by category ids sent as a
 * comma-separated string.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetNewestNoticeListBean extends NetIncomeBaseBean {
    private String category_ids;
    private String community_id;
    private int pageNum;
    private int pageSize;

    public NetIncomeGetNewestNoticeListBean(String community_id, int pageNum) {
        // With no category argument, the fixed list "6,4,5" is sent.
        category_ids = getCategoryIdsAll();
        this.community_id = community_id;
        this.pageNum = pageNum;
        pageSize = 10;
    }

    public NetIncomeGetNewestNoticeListBean(String community_id, int pageNum, int category_id) {
        // A single category becomes its decimal string, so 5 is sent as "5". The page size is 10
        // in both constructors.
        category_ids = String.valueOf(category_id);
        this.community_id = community_id;
        this.pageNum = pageNum;
        pageSize = 10;
    }

    private String getCategoryIdsAll() {
        return "6,4,5";
    }


}
