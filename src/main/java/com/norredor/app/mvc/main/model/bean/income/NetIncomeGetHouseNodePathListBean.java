/*
 * Adds one community_id string, set only in the constructor, to the NetIncomeBaseBean fields.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetHouseNodePathListBean extends NetIncomeBaseBean {
    private String community_id;

    public NetIncomeGetHouseNodePathListBean(String community_id) {
        this.community_id = community_id;
    }
}
