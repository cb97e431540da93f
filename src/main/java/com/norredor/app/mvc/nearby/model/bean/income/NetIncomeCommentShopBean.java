/*
 * Request body for posting a comment on a shop. It carries the attachment ids, star value, comment
 * text and shop id, all fixed in the constructor with no getters.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 商家评论
 */

public class NetIncomeCommentShopBean extends NetIncomeBaseBean {

    private String commentAffixIDs;
    private int commentStarID;
    private String commentValue;
    private int shopID;

    public NetIncomeCommentShopBean(String commentAffixIDs, int commentStarID,
                                    String commentValue, int shopID) {
        this.commentAffixIDs = commentAffixIDs;
        this.commentStarID = commentStarID;
        this.commentValue = commentValue;
        this.shopID = shopID;
    }
}
