/*
 * Holds one String, house_id, set only through the constructor and stored with no accessor.
 */
package com.norredor.app.mvc.empower.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeGetEmPowerScanCodeBean extends NetIncomeBaseBean {

    /**房屋ID*/
    private String house_id;

    public NetIncomeGetEmPowerScanCodeBean(String house_id) {
        this.house_id = house_id;
    }
}
