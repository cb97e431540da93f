package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetEmPowerUserListBean extends NetIncomeBaseBean {

    /**小区ID*/
    private String community_id;
    /**页码*/
    private int pageNum;
    /**页数，设置最大整型*/
    private int pageSize;

    public NetIncomeGetEmPowerUserListBean(String community_id, int pageNum) {
        this.community_id = community_id;
        // Pages of 2147483647 rows, as in NetIncomeGetEmPowerHouseListBean: page 1 holds the full
        // list, and a later page is empty.
        this.pageNum = pageNum;
        pageSize = Integer.MAX_VALUE;
    }
}
