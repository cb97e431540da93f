/*
 * Request body for the nearby shop list, built either as a plain home listing or as a search. The
 * isSearch flag, 0 or 1, tells the two apart. Both constructors fix pageSize at 10. Setters let
 * callers change any field afterwards, for example to move to the next page.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * 获取附近首页列表
 */

public class NetIncomeGetShopHomeBean extends NetIncomeBaseBean {

    /**
     * Coordinates and ids are kept as strings and passed on without parsing.
     */
    private String communityID;
    private String filterValue;
    private int isSearch;
    private String latitude;
    private String longitude;
    private String orderValue;
    private int pageNum;
    private int pageSize;
    private String searchKeyword;

    /**
     * Leaves every int at 0 and every string null, so the caller must set the page values through
     * setters.
     */
    public NetIncomeGetShopHomeBean() {
    }

    /**
     * For example, new NetIncomeGetShopHomeBean("c1", lat, lon) gives pageNum 1, pageSize 10 and
     * isSearch 0, with filterValue, orderValue and searchKeyword left null.
     */
    public NetIncomeGetShopHomeBean(String communityID, String latitude, String longitude) {
        this.communityID = communityID;
        this.latitude = latitude;
        this.longitude = longitude;
        pageNum = 1;
        pageSize = 10;
        isSearch = 0;
    }

    /**
     * Here latitude comes before longitude in the parameters. The caller chooses the page, while
     * the page size stays at 10.
     */
    public NetIncomeGetShopHomeBean(String searchKeyword, int pageNum, String orderValue,
                                    String latitude, String longitude, String filterValue, String communityID) {
        isSearch = 1;
        this.communityID = communityID;
        this.filterValue = filterValue;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orderValue = orderValue;
        this.pageNum = pageNum;
        this.pageSize = 10;
        this.searchKeyword = searchKeyword;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public int getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(int isSearch) {
        this.isSearch = isSearch;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
