/*
 * Holds one community list entry as private fields with getters and setters, plus a nested list of
 * houses typed HouseListBean. The field names match the camelCase keys that CommunityInfoBean
 * reads through @SerializedName. Here they carry no annotations and there is no conversion step,
 * so a mapper matching by field name fills them directly and nothing copies or defaults them.
 * Counts are kept as strings, except ownerParentCount.
 */
package com.norredor.app.bean;

import java.util.List;

public class CommunityListItemInfo {

    private String communityAddress;
    private String communityDeveloperID;
    private String communityID;
    private String communityNodeID;
    private String communityPhone;
    private String communityPropertyID;
    private String communityShortName;
    /**
     * Counts are strings, so any numeric use needs parsing by the caller. No default is applied
     * here the way CommunityInfoBean.initBean does, so an absent count stays null rather than "0".
     */
    private String ownerAcCount;
    private String ownerAcLogCount;
    private String ownerChildCount;
    private String ownerHouseCount;
    /**
     * The only numeric count. As an int it reads 0 when unset, so a caller cannot tell an absent
     * value from a real zero.
     */
    private int ownerParentCount;
    private String ownerRepairCount;
    /**
     * Typed as List, so the setter accepts any List implementation and the getter returns that
     * same stored reference.
     */
    private List<HouseListBean> houseList;

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getCommunityDeveloperID() {
        return communityDeveloperID;
    }

    public void setCommunityDeveloperID(String communityDeveloperID) {
        this.communityDeveloperID = communityDeveloperID;
    }

    public String getCommunityID() {
        return communityID;
    }

    public void setCommunityID(String communityID) {
        this.communityID = communityID;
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

    public String getOwnerAcCount() {
        return ownerAcCount;
    }

    public void setOwnerAcCount(String ownerAcCount) {
        this.ownerAcCount = ownerAcCount;
    }

    public String getOwnerAcLogCount() {
        return ownerAcLogCount;
    }

    public void setOwnerAcLogCount(String ownerAcLogCount) {
        this.ownerAcLogCount = ownerAcLogCount;
    }

    public String getOwnerChildCount() {
        return ownerChildCount;
    }

    public void setOwnerChildCount(String ownerChildCount) {
        this.ownerChildCount = ownerChildCount;
    }

    public String getOwnerHouseCount() {
        return ownerHouseCount;
    }

    public void setOwnerHouseCount(String ownerHouseCount) {
        this.ownerHouseCount = ownerHouseCount;
    }

    public int getOwnerParentCount() {
        return ownerParentCount;
    }

    public void setOwnerParentCount(int ownerParentCount) {
        this.ownerParentCount = ownerParentCount;
    }

    public String getOwnerRepairCount() {
        return ownerRepairCount;
    }

    public void setOwnerRepairCount(String ownerRepairCount) {
        this.ownerRepairCount = ownerRepairCount;
    }

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * Static nested, so it can be created without an outer instance. It describes one house by its
     * ids, names, node tree string and tmpAcId, again with no annotations or defaults.
     */
    public static class HouseListBean {

        private String houseID;
        private String houseName;
        private String houseNodeID;
        private String houseNodeName;
        private String houseNodeTree;
        /**
         * Unlike HouseBean, which getTmpAutoDoorList reads, this class carries no door object,
         * only this id string.
         */
        private String tmpAcId;

        public String getHouseID() {
            return houseID;
        }

        public void setHouseID(String houseID) {
            this.houseID = houseID;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getHouseNodeID() {
            return houseNodeID;
        }

        public void setHouseNodeID(String houseNodeID) {
            this.houseNodeID = houseNodeID;
        }

        public String getHouseNodeName() {
            return houseNodeName;
        }

        public void setHouseNodeName(String houseNodeName) {
            this.houseNodeName = houseNodeName;
        }

        public String getHouseNodeTree() {
            return houseNodeTree;
        }

        public void setHouseNodeTree(String houseNodeTree) {
            this.houseNodeTree = houseNodeTree;
        }

        public String getTmpAcId() {
            return tmpAcId;
        }

        public void setTmpAcId(String tmpAcId) {
            this.tmpAcId = tmpAcId;
        }
    }
}
