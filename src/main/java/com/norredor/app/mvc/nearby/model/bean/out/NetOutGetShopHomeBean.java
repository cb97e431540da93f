/*
 * Models the nearby home payload: two banner lists, a category list, a page of shop items, and the
 * filter and sort options. Several nested types are reused by subclassing. AdvertisePicPathBean
 * supplies the single image path for category icons and for the detail bean's images, and
 * FilterCategoryListBean.ItemsBean supplies itemID and itemName for every filter and sort option.
 * FilterListBean fixes the shared filter group shape, and its subclasses only choose the item
 * type. Every class here is Serializable, directly or through its parent, so the tree can be
 * Java-serialized as long as the List instances placed in it are serializable too.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

import java.io.Serializable;
import java.util.List;

/**
 * 附近首页（商户列表、广告、分类、筛选项）
 */
public class NetOutGetShopHomeBean implements Serializable {

    private List<BannerListBean> bannerList;
    private List<NearbyBannerListBean> nearbyBannerList;
    private List<CategoryListBean> categoryList;
    private List<ShopListBean> shopList;
    /**
     * Despite the List suffix, filterDistanceList, filterCategoryList and orderSmartList each hold
     * one group object whose items list carries the options; only defaultFilterList is a list of
     * groups.
     */
    private FilterDistanceListBean filterDistanceList;
    private FilterCategoryListBean filterCategoryList;
    private OrderSmartListBean orderSmartList;
    /**
     * Each entry is a separate filter group with its own filterType, so one response can mix group
     * kinds.
     */
    private List<DefaultFilterListBean> defaultFilterList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<NearbyBannerListBean> getNearbyBannerList() {
        return nearbyBannerList;
    }

    public void setNearbyBannerList(List<NearbyBannerListBean> nearbyBannerList) {
        this.nearbyBannerList = nearbyBannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public FilterDistanceListBean getFilterDistanceList() {
        return filterDistanceList;
    }

    public void setFilterDistanceList(FilterDistanceListBean filterDistanceList) {
        this.filterDistanceList = filterDistanceList;
    }

    public FilterCategoryListBean getFilterCategoryList() {
        return filterCategoryList;
    }

    public void setFilterCategoryList(FilterCategoryListBean filterCategoryList) {
        this.filterCategoryList = filterCategoryList;
    }

    public OrderSmartListBean getOrderSmartList() {
        return orderSmartList;
    }

    public void setOrderSmartList(OrderSmartListBean orderSmartList) {
        this.orderSmartList = orderSmartList;
    }

    public List<DefaultFilterListBean> getDefaultFilterList() {
        return defaultFilterList;
    }

    public void setDefaultFilterList(List<DefaultFilterListBean> defaultFilterList) {
        this.defaultFilterList = defaultFilterList;
    }

    /**
     * 广告，jumpTypeID 1.网页 2.商户详情
     */
    public static class BannerListBean implements Serializable {

        /**
         * Read together with extraMsg: the jump type decides which of its fields the caller uses,
         * and nothing here checks that the matching field is present.
         */
        private int jumpTypeID;
        private ExtraMsgBean extraMsg;
        private AdvertisePicPathBean advertisePicPath;

        public int getJumpTypeID() {
            return jumpTypeID;
        }

        public void setJumpTypeID(int jumpTypeID) {
            this.jumpTypeID = jumpTypeID;
        }

        public ExtraMsgBean getExtraMsg() {
            return extraMsg;
        }

        public void setExtraMsg(ExtraMsgBean extraMsg) {
            this.extraMsg = extraMsg;
        }

        public AdvertisePicPathBean getAdvertisePicPath() {
            return advertisePicPath;
        }

        public void setAdvertisePicPath(AdvertisePicPathBean advertisePicPath) {
            this.advertisePicPath = advertisePicPath;
        }

        /**
         * Carries both the web target (title, href) and the shop target (shopID) in one shape;
         * shopID is a String here, unlike the int shopID of the detail bean.
         */
        public static class ExtraMsgBean implements Serializable {

            private String title;
            private String href;
            private String shopID;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getShopID() {
                return shopID;
            }

            public void setShopID(String shopID) {
                this.shopID = shopID;
            }
        }

        /**
         * Base for every image holder that exposes original: category icons and the detail bean's
         * logo and photos all extend it, so renaming or retyping original changes all of them.
         */
        public static class AdvertisePicPathBean implements Serializable {

            private String original;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }
        }
    }

    /**
     * 商户广告，结构同 BannerListBean
     */
    public static class NearbyBannerListBean extends BannerListBean {
    }

    /**
     * 分类
     */
    public static class CategoryListBean implements Serializable {

        private String categoryID;
        private String categoryName;
        private CategoryIconPathBean categoryIconPath;

        public String getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public CategoryIconPathBean getCategoryIconPath() {
            return categoryIconPath;
        }

        public void setCategoryIconPath(CategoryIconPathBean categoryIconPath) {
            this.categoryIconPath = categoryIconPath;
        }

        /**
         * Adds no fields, so each category icon exposes only the inherited original path.
         */
        public static class CategoryIconPathBean extends BannerListBean.AdvertisePicPathBean {
        }
    }

    /**
     * 商户列表项
     */
    public static class ShopListBean implements Serializable {

        private int payByAlipay;
        private int payByUnionpay;
        private int payByWeixin;
        private String shopCategoryName;
        private int shopCommentNum;
        /**
         * Distance arrives as a String, so any numeric use needs parsing; the score beside it is a
         * float and the comment count an int.
         */
        private String shopDistance;
        /**
         * A String here, while NetOutGetShopDetailBean keeps shopID as an int, so opening a detail
         * from a list item needs a conversion.
         */
        private String shopID;
        private ShopLogoBean shopLogo;
        private String shopName;
        private float shopScore;
        /**
         * Discount and label lists stay null when the payload omits them; the getters return the
         * field as stored.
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

        public String getShopDistance() {
            return shopDistance;
        }

        public void setShopDistance(String shopDistance) {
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
         * The list logo exposes thumb, whereas the detail logo and banner images expose original,
         * so code that loads either must pick the right getter.
         */
        public static class ShopLogoBean implements Serializable {

            private String thumb;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        /**
         * Also the parent of the detail bean's discount items, so changing this field changes both
         * payloads.
         */
        public static class ShopDiscountListBean implements Serializable {

            private String shopDiscountInfo;

            public String getShopDiscountInfo() {
                return shopDiscountInfo;
            }

            public void setShopDiscountInfo(String shopDiscountInfo) {
                this.shopDiscountInfo = shopDiscountInfo;
            }
        }

        /**
         * Parent of the detail bean's label items; shopColor is kept as text and must be parsed
         * before use as a colour.
         */
        public static class ShopLabelsListBean implements Serializable {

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
    }

    /**
     * 筛选组共有的 filterID、filterName 与条目列表
     */
    public static class FilterListBean<T> implements Serializable {

        /**
         * Shared by the distance, category and default filter groups; each subclass fixes T, so
         * getItems returns the right item type without casts.
         */
        private String filterID;
        private String filterName;
        private List<T> items;

        public String getFilterID() {
            return filterID;
        }

        public void setFilterID(String filterID) {
            this.filterID = filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public List<T> getItems() {
            return items;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }
    }

    /**
     * 距离筛选
     */
    public static class FilterDistanceListBean extends FilterListBean<FilterDistanceListBean.ItemsBeanX> {

        /**
         * Adds nothing to ItemsBean, so a distance option is just itemID and itemName.
         */
        public static class ItemsBeanX extends FilterCategoryListBean.ItemsBean {
        }
    }

    /**
     * 分类筛选
     */
    public static class FilterCategoryListBean extends FilterListBean<FilterCategoryListBean.ItemsBean> {

        /**
         * Common item shape for category, distance, sort and default filter options; all four item
         * types extend it without adding fields.
         */
        public static class ItemsBean implements Serializable {

            private String itemID;
            private String itemName;

            public String getItemID() {
                return itemID;
            }

            public void setItemID(String itemID) {
                this.itemID = itemID;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }
        }
    }

    /**
     * 智能排序
     */
    public static class OrderSmartListBean implements Serializable {

        /**
         * Not a FilterListBean: the sort group has orderID and items but no filterID or
         * filterName.
         */
        private String orderID;
        private List<ItemsBeanXX> items;

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public List<ItemsBeanXX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanXX> items) {
            this.items = items;
        }

        /**
         * Sort options likewise carry only itemID and itemName.
         */
        public static class ItemsBeanXX extends FilterCategoryListBean.ItemsBean {
        }
    }

    /**
     * 筛选组，filterType 1.单选 2.多选 3.开关
     */
    public static class DefaultFilterListBean extends FilterListBean<DefaultFilterListBean.ItemsBeanXXX> {

        /**
         * A plain int with no check, so a value outside the listed kinds is stored as is; numOfRow
         * is likewise unchecked, and zero or negative values pass through.
         */
        private int filterType;
        private int numOfRow;

        public int getFilterType() {
            return filterType;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public int getNumOfRow() {
            return numOfRow;
        }

        public void setNumOfRow(int numOfRow) {
            this.numOfRow = numOfRow;
        }

        /**
         * Items in a default group carry only itemID and itemName, whatever the group's
         * filterType.
         */
        public static class ItemsBeanXXX extends FilterCategoryListBean.ItemsBean {
        }
    }
}
