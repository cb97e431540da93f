/*
 * Holds three strings, autho_code, grantee_id and house_id, set only through the constructor and
 * kept in private fields with no accessors, on top of NetIncomeBaseBean.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeCancelEmPowerBean extends NetIncomeBaseBean {

    /**授权码*/
    private String autho_code;
    /**被授权人ID*/
    private String grantee_id;
    /**房屋ID*/
    private String house_id;

    public NetIncomeCancelEmPowerBean(String autho_code, String grantee_id, String house_id) {
        this.autho_code = autho_code;
        this.grantee_id = grantee_id;
        this.house_id = house_id;
    }
}
