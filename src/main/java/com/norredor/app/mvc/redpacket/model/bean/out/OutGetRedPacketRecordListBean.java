/*
 * Response holder for a list of hongbao records together with a total points figure. Each nested
 * item carries an advertise ID, advertiser logo and name, the hongbao ID and its points. All
 * values are plain getter and setter pairs with no validation, so whatever is assigned is returned
 * unchanged.
 */
package com.norredor.app.mvc.redpacket.model.bean.out;

import java.util.List;

/**
 * Description: ${发现红包记录列表}<br>
 */
public class OutGetRedPacketRecordListBean {

    /**
     * The total is a String, so summing or comparing it needs parsing by the caller.
     */
    private String totalPoints;
    /**
     * Stays null until setHongbaoList is called, so readers must check for null before iterating.
     */
    private List<HongbaoListBean> hongbaoList;

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public List<HongbaoListBean> getHongbaoList() {
        return hongbaoList;
    }

    public void setHongbaoList(List<HongbaoListBean> hongbaoList) {
        this.hongbaoList = hongbaoList;
    }

    /**
     * Static nested type, so items can be created without an outer instance. It is a separate
     * class from OutRedPacketBean.HongbaoListBean despite the same simple name, has points and an
     * advertise ID but no slogan, and does not implement Serializable.
     */
    public static class HongbaoListBean {
        private String hongbaoAdvertiseID;
        private String hongbaoAdvertiserLogo;
        private String hongbaoAdvertiserName;
        private String hongbaoID;
        private String hongbaoPoints;

        public String getHongbaoAdvertiseID() {
            return hongbaoAdvertiseID;
        }

        public void setHongbaoAdvertiseID(String hongbaoAdvertiseID) {
            this.hongbaoAdvertiseID = hongbaoAdvertiseID;
        }

        public String getHongbaoAdvertiserLogo() {
            return hongbaoAdvertiserLogo;
        }

        public void setHongbaoAdvertiserLogo(String hongbaoAdvertiserLogo) {
            this.hongbaoAdvertiserLogo = hongbaoAdvertiserLogo;
        }

        public String getHongbaoAdvertiserName() {
            return hongbaoAdvertiserName;
        }

        public void setHongbaoAdvertiserName(String hongbaoAdvertiserName) {
            this.hongbaoAdvertiserName = hongbaoAdvertiserName;
        }

        public String getHongbaoID() {
            return hongbaoID;
        }

        public void setHongbaoID(String hongbaoID) {
            this.hongbaoID = hongbaoID;
        }

        public String getHongbaoPoints() {
            return hongbaoPoints;
        }

        public void setHongbaoPoints(String hongbaoPoints) {
            this.hongbaoPoints = hongbaoPoints;
        }
    }
}
