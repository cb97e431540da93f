/*
 * Holds a list of shop comments. Each comment has the author's avatar and name, a star rating, a
 * time, the text, a like count and a like flag, plus attached pictures given as an original and a
 * small-thumbnail address. Every field has a getter and a setter with no checks.
 * shouldExpandComment is the only client-side field; because it lives on the comment object, the
 * expand state lasts only as long as that object does.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

import java.util.List;

/**
 * 商户评论列表
 */
public class NetOutGetShopCommentListBean {

    /**
     * Null until set, so readers check it before looping.
     */
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * 评论，commentTime 为秒，commentIsLike 1.已点赞 0.未点赞
     */
    public static class CommentListBean {

        private int commentID;
        private String commentBOAvatar;
        private String commentBOName;
        /**
         * A float, so fractional ratings such as 4.5 keep their fraction.
         */
        private float commentStar;
        /**
         * An int of seconds, which reaches its limit at 2,147,483,647. To get milliseconds,
         * multiply by 1000L: an int times 1000 overflows for any current time.
         */
        private int commentTime;
        private String commentContent;
        /**
         * A plain count, not updated here when commentIsLike changes.
         */
        private int totalLike;
        /**
         * Callers compare the raw int with 1 and 0, since no boolean getter exists.
         */
        private int commentIsLike;
        /**
         * Null when a comment has no pictures.
         */
        private List<CommentAffixInfoBean> commentAffixInfo;

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getCommentBOAvatar() {
            return commentBOAvatar;
        }

        public void setCommentBOAvatar(String commentBOAvatar) {
            this.commentBOAvatar = commentBOAvatar;
        }

        public String getCommentBOName() {
            return commentBOName;
        }

        public void setCommentBOName(String commentBOName) {
            this.commentBOName = commentBOName;
        }

        public float getCommentStar() {
            return commentStar;
        }

        public void setCommentStar(float commentStar) {
            this.commentStar = commentStar;
        }

        public int getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(int commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getTotalLike() {
            return totalLike;
        }

        public void setTotalLike(int totalLike) {
            this.totalLike = totalLike;
        }

        public int getCommentIsLike() {
            return commentIsLike;
        }

        public void setCommentIsLike(int commentIsLike) {
            this.commentIsLike = commentIsLike;
        }

        public List<CommentAffixInfoBean> getCommentAffixInfo() {
            return commentAffixInfo;
        }

        public void setCommentAffixInfo(List<CommentAffixInfoBean> commentAffixInfo) {
            this.commentAffixInfo = commentAffixInfo;
        }

        /**
         * 仅客户端使用：评论是否展开
         */
        private boolean shouldExpandComment;

        /**
         * Uses a get prefix rather than is, so callers must use this name. Defaults to false, so
         * new comments start collapsed.
         */
        public boolean getShouldExpandComment() {
            return shouldExpandComment;
        }

        public void setShouldExpandComment(boolean shouldExpandComment) {
            this.shouldExpandComment = shouldExpandComment;
        }

        /**
         * Static nested, so attachments are built without a comment object; each carries two
         * addresses for the same picture.
         */
        public static class CommentAffixInfoBean {

            private String original;
            private String smallThumb;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getSmallThumb() {
                return smallThumb;
            }

            public void setSmallThumb(String smallThumb) {
                this.smallThumb = smallThumb;
            }
        }
    }
}
