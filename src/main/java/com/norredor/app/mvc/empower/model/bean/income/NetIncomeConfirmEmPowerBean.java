/*
 * Stores six strings, all passed to the constructor in the order com_id, house_id, bo_id,
 * aut_bo_id, aut_code, boc_id. Every parameter is a String, so the compiler cannot catch two
 * swapped arguments, and callers must keep that order. No field has an accessor.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeConfirmEmPowerBean extends NetIncomeBaseBean {

    /**社区ID*/
    private String com_id;
    /**房屋ID*/
    private String house_id;
    /**授权人ID*/
    private String bo_id;
    /**被授权人ID*/
    private String aut_bo_id;
    /**授权码*/
    private String aut_code;
    /**授权人权限*/
    private String boc_id;

    public NetIncomeConfirmEmPowerBean(String com_id, String house_id, String bo_id, String aut_bo_id, String aut_code, String boc_id) {
        this.com_id = com_id;
        this.house_id = house_id;
        this.bo_id = bo_id;
        this.aut_bo_id = aut_bo_id;
        this.aut_code = aut_code;
        this.boc_id = boc_id;
    }
}
