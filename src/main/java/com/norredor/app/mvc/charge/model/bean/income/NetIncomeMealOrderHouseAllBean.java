/*
 * Request parameters under NetIncomeBaseBean: a community ID and a period, both fixed at
 * construction with no accessors.
 */
package com.norredor.app.mvc.charge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeMealOrderHouseAllBean extends NetIncomeBaseBean{
    /**
     * communityID : string
     * period : string
     */

    private String communityID;
    private String period;

    public NetIncomeMealOrderHouseAllBean(String year,String month,String communityID) {
        this.communityID = communityID;
        // The two parts are joined with no separator or padding, so each part's formatting passes
        // straight into period.
        this.period=year+month;
    }
}
