/*
 * Holds five strings set by the constructor in the order com_id, house_id, bo_id, aut_bo_id,
 * boc_id. It has the same fields as NetIncomeConfirmEmPowerBean minus aut_code, and its same-typed
 * parameters likewise let a swapped pair compile silently.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeSetEmPowerRoleBean extends NetIncomeBaseBean {

    /**社区ID*/
    private String com_id;
    /**房屋ID*/
    private String house_id;
    /**授权人ID*/
    private String bo_id;
    /**被授权人ID*/
    private String aut_bo_id;
    /**授权人权限*/
    private String boc_id;

    public NetIncomeSetEmPowerRoleBean(String com_id, String house_id, String bo_id, String aut_bo_id, String boc_id) {
        this.com_id = com_id;
        this.house_id = house_id;
        this.bo_id = bo_id;
        this.aut_bo_id = aut_bo_id;
        this.boc_id = boc_id;
    }
}
