/*
 * Carries four strings, autho_code, grantee_id, house_id and role_id, fixed by the constructor in
 * private fields with no getters or setters, added to whatever NetIncomeBaseBean holds.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomConfirmAuthorizeBean extends NetIncomeBaseBean {

    /**授权码*/
    private String autho_code;
    /**被授权人ID*/
    private String grantee_id;
    /**房屋ID*/
    private String house_id;
    /**授权人权限*/
    private String role_id;

    public NetIncomConfirmAuthorizeBean(String autho_code, String grantee_id, String house_id, String role_id) {
        this.autho_code = autho_code;
        this.grantee_id = grantee_id;
        this.house_id = house_id;
        this.role_id = role_id;
    }
}
