/*
 * Request for the newest info of the given community id.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetNewestInfoBean extends NetIncomeBaseBean{
    private String community_id;

    public NetIncomeGetNewestInfoBean(String community_id) {
        this.community_id = community_id;
    }
}
