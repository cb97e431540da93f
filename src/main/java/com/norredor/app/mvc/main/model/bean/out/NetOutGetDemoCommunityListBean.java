package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

/**
 * Demo communities shown to an owner who has no community of his own.
 */
public class NetOutGetDemoCommunityListBean {
    private List<CommunityListBean> communityList;

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    public static class CommunityListBean {

        private String communityAddress;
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
}
