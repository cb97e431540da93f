/*
 * Holds two independent lists: entries with three string ids under the ac prefix, and community
 * entries with address, id, phone and short name. Nothing links an entry of one list to the other.
 * All members are plain getters and setters with no checks.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class NetOutGetNeweaseCommunityMsgBean {
    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<AcListBean> acList;
    /**
     * Kept apart from acList; the two lists need not have the same length or order.
     */
    private List<CommunityListBean> communityList;

    public List<AcListBean> getAcList() {
        return acList;
    }

    public void setAcList(List<AcListBean> acList) {
        this.acList = acList;
    }

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class CommunityListBean {

        private String communityAddress;
        /**
         * The community id is held as a String, so numeric comparison needs parsing first.
         */
        private String communityID;
        private String communityPhone;
        private String communityShortName;

        public String getCommunityAddress() {
            return communityAddress;
        }

        public void setCommunityAddress(String communityAddress) {
            this.communityAddress = communityAddress;
        }

        public String getCommunityID() {
            return communityID;
        }

        public void setCommunityID(String communityID) {
            this.communityID = communityID;
        }

        public String getCommunityPhone() {
            return communityPhone;
        }

        public void setCommunityPhone(String communityPhone) {
            this.communityPhone = communityPhone;
        }

        public String getCommunityShortName() {
            return communityShortName;
        }

        public void setCommunityShortName(String communityShortName) {
            this.communityShortName = communityShortName;
        }
    }

    /**
     * Static nested class, instantiable on its own; all three ids are Strings.
     */
    public static class AcListBean {

        /**
         * Each of the three ids is set and read on its own; none is derived from another.
         */
        private String acID;
        private String acAPPID;
        private String acNodeID;

        public String getAcID() {
            return acID;
        }

        public void setAcID(String acID) {
            this.acID = acID;
        }

        public String getAcAPPID() {
            return acAPPID;
        }

        public void setAcAPPID(String acAPPID) {
            this.acAPPID = acAPPID;
        }

        public String getAcNodeID() {
            return acNodeID;
        }

        public void setAcNodeID(String acNodeID) {
            this.acNodeID = acNodeID;
        }
    }
}
