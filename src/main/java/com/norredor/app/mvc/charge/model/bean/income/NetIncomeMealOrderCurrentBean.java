/*
 * Request parameters under NetIncomeBaseBean that pair a community ID with a house ID, both fixed
 * at construction and exposed through no accessors.
 */
package com.norredor.app.mvc.charge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeMealOrderCurrentBean extends NetIncomeBaseBean{
    private String communityID;
    private String houseID;

    public NetIncomeMealOrderCurrentBean(String communityID, String houseID) {
        this.communityID = communityID;
        this.houseID = houseID;
    }
}
