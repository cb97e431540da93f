/*
 * Request body naming the shop whose share info is wanted. The id is set once in the constructor.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 获取商家分享信息
 */

public class NetIncomeGetShareInfoBean extends NetIncomeBaseBean {

    private int shopID;

    public NetIncomeGetShareInfoBean(int shopID) {
        this.shopID = shopID;
    }
}
