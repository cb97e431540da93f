/*
 * Request for house list data, sending community_ids exactly as the caller formats them.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetWyHouseListBean extends NetIncomeBaseBean{
    private String community_ids;

    public NetIncomeGetWyHouseListBean(String community_ids) {
        this.community_ids = community_ids;
    }
}
