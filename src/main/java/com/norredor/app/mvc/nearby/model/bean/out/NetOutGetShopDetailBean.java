/*
 * Describes the shop detail payload as a plain bean: scalar shop facts plus a logo and four lists.
 * Each list item type is borrowed by subclassing, from the nearby home bean or the comment-list
 * bean. As a result the detail's discount and label items have exactly the same fields as the shop
 * list's, and code typed to those parents accepts either. Every member is a bare getter or setter
 * with no checks, so any field the source leaves out stays null, 0 or 0f.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

import java.util.List;

/**
 * 商户详情
 */
public class NetOutGetShopDetailBean {

    /**
     * Held as int here, while ShopListBean and the banner ExtraMsgBean hold shopID as a String, so
     * passing an ID between them needs a conversion.
     */
    private int shopID;
    private String shopName;
    /**
     * Score is a float, and shopCommentNum is a separate count; nothing here ties it to the size
     * of shopCommentList.
     */
    private float shopScore;
    private int shopCommentNum;
    /**
     * The three payment flags are plain ints with no range check; any value is stored as given.
     */
    private int payByAlipay;
    private int payByWeixin;
    private int payByUnionpay;
    private String shopAddress;
    private String shopBusinessHours;
    private String shopPhone;
    /**
     * Coordinates are kept as Strings, so map or distance code must parse them and handle null or
     * malformed text itself.
     */
    private String shopLatitude;
    private String shopLongitude;
    /**
     * Unlike the shop list item's logo, which exposes thumb, this logo exposes original through
     * its AdvertisePicPathBean parent.
     */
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

    /**
     * 图片字段同首页广告图：original
     */
    public static class ShopLogoBean extends NetOutGetShopHomeBean.BannerListBean.AdvertisePicPathBean {
    }

    /**
     * Each photo exposes only the inherited original path.
     */
    public static class ShopPhotoListBean extends NetOutGetShopHomeBean.BannerListBean.AdvertisePicPathBean {
    }

    /**
     * Adds nothing, so each discount carries only the inherited shopDiscountInfo string.
     */
    public static class ShopDiscountListBean extends NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean {
    }

    /**
     * Inherits shopColor and shopLabelName; the colour stays as text and is not parsed here.
     */
    public static class ShopLabelsListBean extends NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean {
    }

    /**
     * 评论，与评论列表接口的条目同形
     */
    public static class ShopCommentListBean extends NetOutGetShopCommentListBean.CommentListBean {
    }
}
