package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetEmPowerUserListBean extends NetIncomeBaseBean {

    /**小区ID*/
    private String community_id;
    /**页码*/
    private int pageNum;
    /**页数，设置最大整型*/
    private int pageSize;

    public NetIncomeGetEmPowerUserListBean(String community_id) {
        this.community_id = community_id;
        // Uses the same paging as NetIncomeGetEmPowerHouseListBean: page 1 of 2147483647 rows,
        // which requests the full list in one page.
        pageNum = 1;
        pageSize = Integer.MAX_VALUE;
    }
}
