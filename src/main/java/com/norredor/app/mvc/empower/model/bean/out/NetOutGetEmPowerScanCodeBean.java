/*
 * Holds four strings, autBoID, authoCode, communityID and houseID, each with a plain getter and
 * setter that do no checks, so any field never set reads back as null. It extends
 * NetIncomeBaseBean, as the holders in the income package do.
 */
package com.norredor.app.mvc.empower.model.bean.out;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

public class NetOutGetEmPowerScanCodeBean extends NetIncomeBaseBean {

    private String autBoID;
    /**二维码content*/
    private String authoCode;
    /**社区ID*/
    private String communityID;
    /**房屋ID*/
    private String houseID;

    public String getAutBoID() {
        return autBoID;
    }

    public void setAutBoID(String autBoID) {
        this.autBoID = autBoID;
    }

    public String getAuthoCode() {
        return authoCode;
    }

    public void setAuthoCode(String authoCode) {
        this.authoCode = authoCode;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }
}
