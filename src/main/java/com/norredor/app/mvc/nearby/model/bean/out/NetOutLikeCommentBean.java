/*
 * Holds the reply after a comment like is toggled: the new like total and the current like state,
 * both plain ints with no checks.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

/**
 * 点赞评论结果，isLike 1.已点赞 0.已取消
 */
public class NetOutLikeCommentBean {

    private int totalLike;
    private int isLike;

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
