/*
 * Request body naming the comment to like. The id is set once in the constructor.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 点赞评论
 */

public class NetIncomeLikeCommentBean extends NetIncomeBaseBean {

    private int commentID;

    public NetIncomeLikeCommentBean(int commentID) {
        this.commentID = commentID;
    }
}
