/*
 * Holds the four strings of a comment request: star value, star id, comment text and
 * conversationID. The constructor takes them in that order, and all are Strings, so swapping
 * commentStar and commentStarID at a call site still compiles. Nothing here validates the values.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetIncomeCommentRepairBean extends NetIncomeBaseBean {
    /**
     * The star rating is kept as text, like its id, so callers convert any number before building
     * the bean.
     */
    private String commentStar;
    private String commentStarID;
    private String commentValue;
    private String conversationID;

    public NetIncomeCommentRepairBean(String commentStar, String commentStarID, String commentValue, String conversationID) {
        this.commentStar = commentStar;
        this.commentStarID = commentStarID;
        this.commentValue = commentValue;
        this.conversationID = conversationID;
    }

    public String getCommentStar() {
        return commentStar;
    }

    public void setCommentStar(String commentStar) {
        this.commentStar = commentStar;
    }

    public String getCommentStarID() {
        return commentStarID;
    }

    public void setCommentStarID(String commentStarID) {
        this.commentStarID = commentStarID;
    }

    public String getCommentValue() {
        return commentValue;
    }

    public void setCommentValue(String commentValue) {
        this.commentValue = commentValue;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
