/*
 * Holds the newer login response: the admin's token and profile, a list of AcListBean entries and
 * a list of the communities the admin manages. No field carries a SerializedName, so any
 * name-based mapper needs keys equal to the field names, such as adminID or communityList.
 * ManagerInfoBean.newInstance reads only the first CommunityListBean and takes its adminGID as the
 * role source. Nothing here checks whether either list is null or empty.
 */
package com.norredor.app.bean;

import java.util.List;

/**
 * 新版登录响应小区信息
 */

public class NCommunityInfoBean {

    /**
     * Kept exactly as received; nothing here checks or changes it.
     */
    private String token;
    /**
     * Numeric, unlike the string admin id in ManagerInfoBean.
     */
    private int adminID;
    /**
     * A real boolean, while adminIsSuper below stays text.
     */
    private boolean adminIsDisable;
    private String adminIsSuper;
    private String adminJpTag;
    private String adminPhone;
    private String adminNickName;
    private String adminAvatar;
    private String adminAPPID;

    /**
     * Null until it is set; no check here guards readers.
     */
    private List<AcListBean> acList;

    /**
     * Order matters: ManagerInfoBean.newInstance uses only index 0, so a null or empty list makes
     * it throw.
     */
    private List<CommunityListBean> communityList;

    public String getAdminAPPID() {
        return adminAPPID;
    }

    public void setAdminAPPID(String adminAPPID) {
        this.adminAPPID = adminAPPID;
    }

    public String getAdminAvatar() {
        return adminAvatar;
    }

    public String getAdminNickName() {
        return adminNickName;
    }

    public void setAdminNickName(String adminNickName) {
        this.adminNickName = adminNickName;
    }

    public void setAdminAvatar(String adminAvatar) {

        this.adminAvatar = adminAvatar;
    }

    public int getAdminID() {
        return adminID;
    }

    public void setAdminID(int adminID) {
        this.adminID = adminID;
    }

    public boolean isAdminIsDisable() {
        return adminIsDisable;
    }

    public void setAdminIsDisable(boolean adminIsDisable) {
        this.adminIsDisable = adminIsDisable;
    }

    public String getAdminIsSuper() {
        return adminIsSuper;
    }

    public void setAdminIsSuper(String adminIsSuper) {
        this.adminIsSuper = adminIsSuper;
    }

    public String getAdminJpTag() {
        return adminJpTag;
    }

    public void setAdminJpTag(String adminJpTag) {
        this.adminJpTag = adminJpTag;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by callers show up here.
     */
    public List<AcListBean> getAcList() {
        return acList;
    }

    public void setAcList(List<AcListBean> acList) {
        this.acList = acList;
    }

    /**
     * Returns the stored list itself, so a caller that reorders it changes which community
     * newInstance reads first.
     */
    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    /**
     * One acList entry holding its id, node id and app id, all as text; nothing here links an
     * entry to a community.
     */
    public static class AcListBean {
        private String acID;
        private String acNodeID;
        private String acAPPID;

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

    /**
     * One managed community, stored as text fields plus a single int count. Only adminGID flows
     * into ManagerInfoBean. The other fields match ManagerInfoBean fields by name, but newInstance
     * does not copy them.
     */
    public static class CommunityListBean {
        /**
         * Read by ManagerInfoBean.newInstance. getRoleId there parses it as an int and falls back
         * to 2 when it is empty.
         */
        private String adminGID;
        /**
         * The only numeric count; communityBOCount and communityHouseCount are strings, so a
         * mapper must accept text for them.
         */
        private int communityACCount;
        private String communityAddress;
        private String communityBOCount;
        private String communityDeveloperID;
        private String communityHouseCount;
        /**
         * Text here, while HouseNode stores communityId as an int, so moving between them needs
         * Integer.parseInt or Integer.toString.
         */
        private String communityID;
        private String communityIsDisable;
        private String communityName;
        /**
         * Text id of the community's node, matching the string node ids used by HouseNode.
         */
        private String communityNodeID;
        private String communityPhone;
        private String communityPropertyID;
        private String communityShortName;

        public String getAdminGID() {
            return adminGID;
        }

        public void setAdminGID(String adminGID) {
            this.adminGID = adminGID;
        }

        public int getCommunityACCount() {
            return communityACCount;
        }

        public void setCommunityACCount(int communityACCount) {
            this.communityACCount = communityACCount;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }

        public void setCommunityAddress(String communityAddress) {
            this.communityAddress = communityAddress;
        }

        public String getCommunityBOCount() {
            return communityBOCount;
        }

        public void setCommunityBOCount(String communityBOCount) {
            this.communityBOCount = communityBOCount;
        }

        public String getCommunityDeveloperID() {
            return communityDeveloperID;
        }

        public void setCommunityDeveloperID(String communityDeveloperID) {
            this.communityDeveloperID = communityDeveloperID;
        }

        public String getCommunityHouseCount() {
            return communityHouseCount;
        }

        public void setCommunityHouseCount(String communityHouseCount) {
            this.communityHouseCount = communityHouseCount;
        }

        public String getCommunityID() {
            return communityID;
        }

        public void setCommunityID(String communityID) {
            this.communityID = communityID;
        }

        public String getCommunityIsDisable() {
            return communityIsDisable;
        }

        public void setCommunityIsDisable(String communityIsDisable) {
            this.communityIsDisable = communityIsDisable;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getCommunityNodeID() {
            return communityNodeID;
        }

        public void setCommunityNodeID(String communityNodeID) {
            this.communityNodeID = communityNodeID;
        }

        public String getCommunityPhone() {
            return communityPhone;
        }

        public void setCommunityPhone(String communityPhone) {
            this.communityPhone = communityPhone;
        }

        public String getCommunityPropertyID() {
            return communityPropertyID;
        }

        public void setCommunityPropertyID(String communityPropertyID) {
            this.communityPropertyID = communityPropertyID;
        }

        public String getCommunityShortName() {
            return communityShortName;
        }

        public void setCommunityShortName(String communityShortName) {
            this.communityShortName = communityShortName;
        }
    }
}
