/*
 * Request parameters under NetIncomeBaseBean for paying one house's order: a house ID, a period
 * and an int point count, all copied from the constructor without checks.
 */
package com.norredor.app.mvc.charge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeMealOrderPayBean extends NetIncomeBaseBean{
    /**
     * houseID : string
     * period : string
     * usePoint : 0
     */

    private String houseID;
    private String period;
    private int usePoint;

    public NetIncomeMealOrderPayBean(String houseID, String period, int usePoint) {
        this.houseID = houseID;
        this.period = period;
        this.usePoint = usePoint;
    }
}
