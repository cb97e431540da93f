/*
 * Holds a house_id and a grantee_id, both Strings taken by the constructor in that order, so
 * swapping the two arguments still compiles.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeDelEmPowerUserBean extends NetIncomeBaseBean {

    /**房屋ID*/
    private String house_id;
    /**被授权人ID*/
    private String grantee_id;

    public NetIncomeDelEmPowerUserBean(String house_id, String grantee_id) {
        this.house_id = house_id;
        this.grantee_id = grantee_id;
    }
}
