/*
 * Holds community_id and bo_id from the caller, plus paging fields that the constructor fixes
 * itself rather than taking as arguments.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetEmPowerHouseListBean extends NetIncomeBaseBean {

    /**小区ID*/
    private String community_id;
    /**授权人ID*/
    private String bo_id;
    /**页码*/
    private int pageNum;
    /**一页多少条*/
    private int pageSize;


    public NetIncomeGetEmPowerHouseListBean(String community_id, String bo_id) {
        this.community_id = community_id;
        this.bo_id = bo_id;
        pageNum = 1;
        // pageNum 1 with a page size of Integer.MAX_VALUE (2147483647) asks for a single page
        // large enough for any row count that fits in an int.
        pageSize = Integer.MAX_VALUE;
    }
}
