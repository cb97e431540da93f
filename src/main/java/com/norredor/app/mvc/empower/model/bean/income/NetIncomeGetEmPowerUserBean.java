/*
 * Holds com_id, house_id and bo_id in that constructor order. All three are Strings, so arguments
 * passed in the wrong order still compile.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetEmPowerUserBean extends NetIncomeBaseBean {

    /**社区ID*/
    private String com_id;
    /**房屋ID*/
    private String house_id;
    /**授权人ID*/
    private String bo_id;

    public NetIncomeGetEmPowerUserBean(String com_id, String house_id, String bo_id) {
        this.com_id = com_id;
        this.house_id = house_id;
        this.bo_id = bo_id;
    }
}
