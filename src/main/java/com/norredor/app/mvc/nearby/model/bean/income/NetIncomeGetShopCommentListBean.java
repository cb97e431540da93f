/*
 * Request body for one page of a shop's comments. The shop id, page number and page size are fixed
 * at construction.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 获取商家的评论列表
 */

public class NetIncomeGetShopCommentListBean extends NetIncomeBaseBean {

    private int shopID;
    private int pageNum;
    private int pageSize;

    public NetIncomeGetShopCommentListBean(int shopID, int pageNum, int pageSize) {
        this.shopID = shopID;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
