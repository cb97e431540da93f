package com.norredor.app.mvc.nearby.model.bean.out;

import java.util.List;

/**
 * 商户详情
 */
public class NetOutGetShopDetailBean {

    private int shopID;
    private String shopName;
    private float shopScore;
    private int shopCommentNum;
    private int payByAlipay;
    private int payByWeixin;
    private int payByUnionpay;
    private String shopAddress;
    private String shopBusinessHours;
    private String shopPhone;
    private String shopLatitude;
    private String shopLongitude;
    private ShopLogoBean shopLogo;
    private List<ShopPhotoListBean> shopPhotoList;
    private List<ShopDiscountListBean> shopDiscountList;
    private List<ShopLabelsListBean> shopLabelsList;
    private List<ShopCommentListBean> shopCommentList;

    public int getShopID() {
        return shopID;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getShopScore() {
        return shopScore;
    }

    public void setShopScore(float shopScore) {
        this.shopScore = shopScore;
    }

    public int getShopCommentNum() {
        return shopCommentNum;
    }

    public void setShopCommentNum(int shopCommentNum) {
        this.shopCommentNum = shopCommentNum;
    }

    public int getPayByAlipay() {
        return payByAlipay;
    }

    public void setPayByAlipay(int payByAlipay) {
        this.payByAlipay = payByAlipay;
    }

    public int getPayByWeixin() {
        return payByWeixin;
    }

    public void setPayByWeixin(int payByWeixin) {
        this.payByWeixin = payByWeixin;
    }

    public int getPayByUnionpay() {
        return payByUnionpay;
    }

    public void setPayByUnionpay(int payByUnionpay) {
        this.payByUnionpay = payByUnionpay;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopBusinessHours() {
        return shopBusinessHours;
    }

    public void setShopBusinessHours(String shopBusinessHours) {
        this.shopBusinessHours = shopBusinessHours;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public ShopLogoBean getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(ShopLogoBean shopLogo) {
        this.shopLogo = shopLogo;
    }

    public List<ShopPhotoListBean> getShopPhotoList() {
        return shopPhotoList;
    }

    public void setShopPhotoList(List<ShopPhotoListBean> shopPhotoList) {
        this.shopPhotoList = shopPhotoList;
    }

    public List<ShopDiscountListBean> getShopDiscountList() {
        return shopDiscountList;
    }

    public void setShopDiscountList(List<ShopDiscountListBean> shopDiscountList) {
        this.shopDiscountList = shopDiscountList;
    }

    public List<ShopLabelsListBean> getShopLabelsList() {
        return shopLabelsList;
    }

    public void setShopLabelsList(List<ShopLabelsListBean> shopLabelsList) {
        this.shopLabelsList = shopLabelsList;
    }

    public List<ShopCommentListBean> getShopCommentList() {
        return shopCommentList;
    }

    public void setShopCommentList(List<ShopCommentListBean> shopCommentList) {
        this.shopCommentList = shopCommentList;
    }

    public static class ShopLogoBean {

        private String original;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }
    }

    public static class ShopPhotoListBean {

        private String original;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }
    }

    public static class ShopDiscountListBean {

        private String shopDiscountInfo;

        public String getShopDiscountInfo() {
            return shopDiscountInfo;
        }

        public void setShopDiscountInfo(String shopDiscountInfo) {
            this.shopDiscountInfo = shopDiscountInfo;
        }
    }

    public static class ShopLabelsListBean {

        private String shopColor;
        private String shopLabelName;

        public String getShopColor() {
            return shopColor;
        }

        public void setShopColor(String shopColor) {
            this.shopColor = shopColor;
        }

        public String getShopLabelName() {
            return shopLabelName;
        }

        public void setShopLabelName(String shopLabelName) {
            this.shopLabelName = shopLabelName;
        }
    }

    /**
     * 评论，commentTime 为秒，commentIsLike 1.已点赞 0.未点赞
     */
    public static class ShopCommentListBean {

        private int commentID;
        private String commentBOAvatar;
        private String commentBOName;
        private float commentStar;
        private int commentTime;
        private String commentContent;
        private int totalLike;
        private int commentIsLike;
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

        public boolean getShouldExpandComment() {
            return shouldExpandComment;
        }

        public void setShouldExpandComment(boolean shouldExpandComment) {
            this.shouldExpandComment = shouldExpandComment;
        }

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
