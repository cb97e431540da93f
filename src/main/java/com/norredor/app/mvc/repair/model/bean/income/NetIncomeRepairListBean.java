/*
 * Holds paging and filter values for a list request. Community id, page number and status id come
 * from the constructor. pageSize is not a constructor argument and stays 10 unless setPageSize
 * changes it.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 物业报修列表网络请求bean
 */

public class NetIncomeRepairListBean extends NetIncomeBaseBean {

    private String communityID;//所属小区
    private int pageSize = 10;//每页显示的条数，默认10
    /**
     * No first-page number is fixed here; the value is stored exactly as the caller passes it.
     */
    private int pageNum;//分页的页号
    private int statusID;

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }



    public NetIncomeRepairListBean(String communityID, int pageNum, int statusID) {
        this.communityID = communityID;
        this.pageNum = pageNum;
        this.statusID = statusID;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
