/*
 * Holds a shop-browsing history list. An outer object wraps a list of footprint entries, and each
 * entry carries one shop's display data plus nested logo, discount and label objects. Every type
 * is a plain field-and-accessor holder with no logic, so a reader fills it through the setters and
 * reads it back through the getters in any order. Unset object fields stay null and unset numbers
 * stay zero, so callers check for null before walking the nested lists.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

import java.util.List;

/**
 * 商家浏览 历史足迹列表
 */
public class NetOutNearbyGetHistoryRecordListBean {

    /**
     * Null until setFootprintList is called; the getter hands back this same list instance, so
     * changes made through it show up in the bean.
     */
    private List<FootprintListBean> footprintList;

    public List<FootprintListBean> getFootprintList() {
        return footprintList;
    }

    public void setFootprintList(List<FootprintListBean> footprintList) {
        this.footprintList = footprintList;
    }

    /**
     * Static nested so entries can be created without an outer instance; one entry describes one
     * shop in the history.
     */
    public static class FootprintListBean {

        /**
         * The three payment fields are plain ints that read as 0 when never set; nothing in this
         * class gives their values any further meaning.
         */
        private int payByAlipay;
        private int payByUnionpay;
        private int payByWeixin;
        private String shopAddress;
        private String shopCategoryName;
        private int shopCommentNum;
        /**
         * Stored as a whole int, so any fractional distance cannot be kept here.
         */
        private int shopDistance;
        /**
         * The shop identifier is a String, unlike the int discount ID further down, so comparisons
         * need equals rather than ==.
         */
        private String shopID;
        private ShopLogoBean shopLogo;
        private String shopName;
        /**
         * Defaults to 0.0 when never set, which cannot be told apart from a real zero score.
         */
        private float shopScore;
        /**
         * Both lists are null rather than empty when never set.
         */
        private List<ShopDiscountListBean> shopDiscountList;
        private List<ShopLabelsListBean> shopLabelsList;

        public int getPayByAlipay() {
            return payByAlipay;
        }

        public void setPayByAlipay(int payByAlipay) {
            this.payByAlipay = payByAlipay;
        }

        public int getPayByUnionpay() {
            return payByUnionpay;
        }

        public void setPayByUnionpay(int payByUnionpay) {
            this.payByUnionpay = payByUnionpay;
        }

        public int getPayByWeixin() {
            return payByWeixin;
        }

        public void setPayByWeixin(int payByWeixin) {
            this.payByWeixin = payByWeixin;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopCategoryName() {
            return shopCategoryName;
        }

        public void setShopCategoryName(String shopCategoryName) {
            this.shopCategoryName = shopCategoryName;
        }

        public int getShopCommentNum() {
            return shopCommentNum;
        }

        public void setShopCommentNum(int shopCommentNum) {
            this.shopCommentNum = shopCommentNum;
        }

        public int getShopDistance() {
            return shopDistance;
        }

        public void setShopDistance(int shopDistance) {
            this.shopDistance = shopDistance;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public ShopLogoBean getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(ShopLogoBean shopLogo) {
            this.shopLogo = shopLogo;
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

        /**
         * Three independent image path strings for one logo, each of which may be null.
         */
        public static class ShopLogoBean {

            private String original;
            private String smallThumb;
            private String thumb;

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

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        /**
         * A discount pairs an int ID with its text; an unset ID reads as 0.
         */
        public static class ShopDiscountListBean {

            private int shopDiscountID;
            private String shopDiscountInfo;

            public int getShopDiscountID() {
                return shopDiscountID;
            }

            public void setShopDiscountID(int shopDiscountID) {
                this.shopDiscountID = shopDiscountID;
            }

            public String getShopDiscountInfo() {
                return shopDiscountInfo;
            }

            public void setShopDiscountInfo(String shopDiscountInfo) {
                this.shopDiscountInfo = shopDiscountInfo;
            }
        }

        /**
         * A label's color, ID and name are all Strings; the color is stored as given, with no
         * parsing here.
         */
        public static class ShopLabelsListBean {

            private String shopColor;
            private String shopLabelID;
            private String shopLabelName;

            public String getShopColor() {
                return shopColor;
            }

            public void setShopColor(String shopColor) {
                this.shopColor = shopColor;
            }

            public String getShopLabelID() {
                return shopLabelID;
            }

            public void setShopLabelID(String shopLabelID) {
                this.shopLabelID = shopLabelID;
            }

            public String getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(String shopLabelName) {
                this.shopLabelName = shopLabelName;
            }
        }
    }
}
