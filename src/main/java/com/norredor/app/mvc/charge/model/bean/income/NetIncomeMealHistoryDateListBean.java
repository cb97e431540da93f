/*
 * Request parameters under NetIncomeBaseBean: one community ID, set only by the constructor, with
 * no accessor.
 */
package com.norredor.app.mvc.charge.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeMealHistoryDateListBean extends NetIncomeBaseBean{

    private String communityID;

    public NetIncomeMealHistoryDateListBean(String communityID) {
        this.communityID = communityID;
    }
}
