/*
 * Request body for fetching a community's repairer list. It holds the communityID being asked for,
 * set by the constructor and changeable later through the setter.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 获取小区维修工列表
 */

public class NetIncomeGetRepairerListBean extends NetIncomeBaseBean {
    private String communityID;// 所属小区

    public NetIncomeGetRepairerListBean(String communityID) {
        this.communityID = communityID;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }
}
