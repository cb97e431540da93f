/*
 * Holds a business owner's profile together with the access-control entries and communities linked
 * to it. It is a plain tree of getters and setters with no logic of its own. Data nests as owner,
 * then communityList, then each community's houseList, while acList sits beside communityList at
 * the owner level. Every scalar is kept as a String, including the counts and times, so any
 * numeric use needs the caller to parse it. No field is initialised, so every field, the lists
 * included, reads as null until its setter runs.
 */
package com.norredor.app.bean;

import java.util.List;

public class NOwnerInfoBean {

    /**
     * Each owner field is an independent slot; setting one never touches another, so a partially
     * filled bean is possible and readers must null-check whatever they use.
     */
    private String businessOwnerAPPID;
    private String businessOwnerAvatar;
    private String businessOwnerBirthday;
    private String businessOwnerID;
    private String businessOwnerIdentityCard;
    private String businessOwnerJpTag;
    private String businessOwnerName;
    private String businessOwnerNickName;
    private String businessOwnerPhone;
    /**
     * Registration time is kept as whatever text the setter was given; no parsing or format check
     * happens here, so comparing two times needs the caller to know and parse the format.
     */
    private String businessOwnerRegistTime;
    private String businessOwnerSex;
    /**
     * Stored and returned exactly as given, with no transformation in either direction.
     */
    private String token;
    /**
     * Owner-level access-control entries, held apart from the communities; each element is an
     * AcListBean.
     */
    private List<AcListBean> acList;
    /**
     * Each element describes one community and carries its own house list, so houses are reached
     * only through a community, never directly from the owner.
     */
    private List<CommunityListBean> communityList;


    public String getBusinessOwnerAPPID() {
        return businessOwnerAPPID;
    }

    public void setBusinessOwnerAPPID(String businessOwnerAPPID) {
        this.businessOwnerAPPID = businessOwnerAPPID;
    }

    public String getBusinessOwnerAvatar() {
        return businessOwnerAvatar;
    }

    public void setBusinessOwnerAvatar(String businessOwnerAvatar) {
        this.businessOwnerAvatar = businessOwnerAvatar;
    }

    public String getBusinessOwnerBirthday() {
        return businessOwnerBirthday;
    }

    public void setBusinessOwnerBirthday(String businessOwnerBirthday) {
        this.businessOwnerBirthday = businessOwnerBirthday;
    }

    public String getBusinessOwnerID() {
        return businessOwnerID;
    }

    public void setBusinessOwnerID(String businessOwnerID) {
        this.businessOwnerID = businessOwnerID;
    }

    public String getBusinessOwnerIdentityCard() {
        return businessOwnerIdentityCard;
    }

    public void setBusinessOwnerIdentityCard(String businessOwnerIdentityCard) {
        this.businessOwnerIdentityCard = businessOwnerIdentityCard;
    }

    public String getBusinessOwnerJpTag() {
        return businessOwnerJpTag;
    }

    public void setBusinessOwnerJpTag(String businessOwnerJpTag) {
        this.businessOwnerJpTag = businessOwnerJpTag;
    }

    public String getBusinessOwnerName() {
        return businessOwnerName;
    }

    public void setBusinessOwnerName(String businessOwnerName) {
        this.businessOwnerName = businessOwnerName;
    }

    public String getBusinessOwnerNickName() {
        return businessOwnerNickName;
    }

    public void setBusinessOwnerNickName(String businessOwnerNickName) {
        this.businessOwnerNickName = businessOwnerNickName;
    }

    public String getBusinessOwnerPhone() {
        return businessOwnerPhone;
    }

    public void setBusinessOwnerPhone(String businessOwnerPhone) {
        this.businessOwnerPhone = businessOwnerPhone;
    }

    public String getBusinessOwnerRegistTime() {
        return businessOwnerRegistTime;
    }

    public void setBusinessOwnerRegistTime(String businessOwnerRegistTime) {
        this.businessOwnerRegistTime = businessOwnerRegistTime;
    }

    public String getBusinessOwnerSex() {
        return businessOwnerSex;
    }

    public void setBusinessOwnerSex(String businessOwnerSex) {
        this.businessOwnerSex = businessOwnerSex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    /**
     * Returns the very list reference last passed to setAcList, not a copy, so adding to or
     * clearing the returned list changes this bean; it is null if the setter never ran.
     */
    public List<AcListBean> getAcList() {
        return acList;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * through getAcList.
     */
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
     * Static nested type, so instances can be created without any enclosing NOwnerInfoBean; it
     * pairs an access-control id and app id with the node it sits on, by node id and display name.
     */
    public static class AcListBean {

        private String acAPPID;
        private String acID;
        private String acNodeID;
        private String acNodeName;

        public String getAcAPPID() {
            return acAPPID;
        }

        public void setAcAPPID(String acAPPID) {
            this.acAPPID = acAPPID;
        }

        public String getAcID() {
            return acID;
        }

        public void setAcID(String acID) {
            this.acID = acID;
        }

        public String getAcNodeID() {
            return acNodeID;
        }

        public void setAcNodeID(String acNodeID) {
            this.acNodeID = acNodeID;
        }

        public String getAcNodeName() {
            return acNodeName;
        }

        public void setAcNodeName(String acNodeName) {
            this.acNodeName = acNodeName;
        }
    }

    /**
     * Static nested type describing one community; besides identifying and contact fields it holds
     * this owner's per-community tallies and its own house list.
     */
    public static class CommunityListBean {

        private String communityAddress;
        private String communityDeveloperID;
        private String communityID;
        private String communityNodeID;
        private String communityPhone;
        private String communityPropertyID;
        private String communityShortName;
        /**
         * The tallies are Strings, so totals across communities need Integer.parseInt on each
         * value, which throws on null or non-numeric text; for example "3" and "2" parse and add
         * to 5, while concatenating the Strings would give "32".
         */
        private String ownerAcCount;
        private String ownerAcLogCount;
        private String ownerChildCount;
        private String ownerHouseCount;
        private String ownerParentCount;
        private String ownerRepairCount;
        /**
         * Houses nest one level below the community, so iterating all of an owner's houses means
         * looping communityList and then each houseList, null-checking both lists.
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

        public String getOwnerParentCount() {
            return ownerParentCount;
        }

        public void setOwnerParentCount(String ownerParentCount) {
            this.ownerParentCount = ownerParentCount;
        }

        public String getOwnerRepairCount() {
            return ownerRepairCount;
        }

        public void setOwnerRepairCount(String ownerRepairCount) {
            this.ownerRepairCount = ownerRepairCount;
        }

        /**
         * Hands back the stored reference rather than a copy, so changes made through it alter
         * this community's houses.
         */
        public List<HouseListBean> getHouseList() {
            return houseList;
        }

        public void setHouseList(List<HouseListBean> houseList) {
            this.houseList = houseList;
        }

        /**
         * Nested two levels deep, its full name is NOwnerInfoBean.CommunityListBean.HouseListBean;
         * being static, it needs no enclosing community or owner instance.
         */
        public static class HouseListBean {

            private String houseID;
            private String houseName;
            private String houseNodeID;
            private String houseNodeName;
            /**
             * A single String; any structure inside it is not parsed or checked here.
             */
            private String houseNodeTree;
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

            /**
             * Like every setter in this file it accepts null and does no trimming or validation,
             * so whatever is passed in is exactly what getTmpAcId returns.
             */
            public void setTmpAcId(String tmpAcId) {
                this.tmpAcId = tmpAcId;
            }
        }
    }
}
