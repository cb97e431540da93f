/*
 * Response holder for a list of unopened hongbao items, each with a slogan, advertiser logo,
 * advertiser name and hongbao ID, all exposed through plain getters and setters.
 */
package com.norredor.app.mvc.redpacket.model.bean.out;

import java.io.Serializable;
import java.util.List;

/**
 * Description: ${发现未拆红包}<br>
 */
public class OutRedPacketBean {
    /**
     * The outer wrapper does not implement Serializable and the list is null until set, so callers
     * check it before use.
     */
    private List<HongbaoListBean> hongbaoList;

    public List<HongbaoListBean> getHongbaoList() {
        return hongbaoList;
    }

    public void setHongbaoList(List<HongbaoListBean> hongbaoList) {
        this.hongbaoList = hongbaoList;
    }

    /**
     * Only this item type implements Serializable, so single items can be written with Java
     * serialization or put in a Bundle while the wrapper cannot.
     */
    public static class HongbaoListBean implements Serializable {
        private String hongbaoAdvertiseSlogan;
        private String hongbaoAdvertiserLogo;
        private String hongbaoAdvertiserName;
        private String hongbaoID;

        public String getHongbaoAdvertiseSlogan() {
            return hongbaoAdvertiseSlogan;
        }

        public void setHongbaoAdvertiseSlogan(String hongbaoAdvertiseSlogan) {
            this.hongbaoAdvertiseSlogan = hongbaoAdvertiseSlogan;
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
    }
}
