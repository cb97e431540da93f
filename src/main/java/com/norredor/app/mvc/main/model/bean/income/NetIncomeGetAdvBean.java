/*
 * Adds one position_id string, set only in the constructor, to the NetIncomeBaseBean fields.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetAdvBean extends NetIncomeBaseBean {
    private String position_id;

    public NetIncomeGetAdvBean(String position_id) {
        this.position_id = position_id;
    }
}
