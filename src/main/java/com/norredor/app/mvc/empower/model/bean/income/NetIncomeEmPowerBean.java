/*
 * Holds house_id and then autho_code, both Strings set only by the constructor, where the argument
 * order matters because the two types match.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeEmPowerBean extends NetIncomeBaseBean {

    /**房屋ID*/
    private String house_id;
    /**授权码*/
    private String autho_code;

    public NetIncomeEmPowerBean(String house_id, String autho_code) {
        this.house_id = house_id;
        this.autho_code = autho_code;
    }
}
