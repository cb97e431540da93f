/*
 * Holds the data of one business owner as a plain tree of mutable objects, with no logic beyond
 * getters and setters. The top level keeps the owner's own scalar fields and a token, plus two
 * lists: one of AcListBean entries and one of CommunityListBean entries. Each community entry in
 * turn holds its own counters and a list of HouseListBean entries. Until a setter is called, every
 * int and long field reads as 0 and every String or List field reads as null. Lists are stored and
 * returned by reference, so the tree is shared with whoever supplied or read it.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

/**
 * Outer node of the tree; callers that walk it must check each list for null before iterating,
 * since no field is given a default.
 */
public class OutYzLoginMsgBean {

    /**
     * Plain int with no range check; any value passed to the setter is kept as is, and 0 is also
     * what an unset bean reports.
     */
    private int businessOwnerSex;
    private String businessOwnerAPPID;
    private String businessOwnerAvatar;
    /**
     * Stored as a raw long with no conversion or validation in this class, so its unit and epoch
     * are whatever the supplier used.
     */
    private long businessOwnerBirthday;
    private String businessOwnerID;
    private String businessOwnerIdentityCard;
    private String businessOwnerJpTag;
    private String businessOwnerName;
    private String businessOwnerNickName;
    private String businessOwnerPhone;
    private long businessOwnerRegistTime;
    /**
     * Kept as given, including null or empty; nothing here checks or refreshes it.
     */
    private String token;

    /**
     * Null until setAcList runs; the getter hands back this same list, so adding to the returned
     * list changes this bean.
     */
    private List<AcListBean> acList;

    /**
     * Null until setCommunityList runs; each element carries its own nested house list.
     */
    private List<CommunityListBean> communityList;

    public int getBusinessOwnerSex() {
        return businessOwnerSex;
    }

    public void setBusinessOwnerSex(int businessOwnerSex) {
        this.businessOwnerSex = businessOwnerSex;
    }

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

    public long getBusinessOwnerBirthday() {
        return businessOwnerBirthday;
    }

    public void setBusinessOwnerBirthday(long businessOwnerBirthday) {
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

    public long getBusinessOwnerRegistTime() {
        return businessOwnerRegistTime;
    }

    public void setBusinessOwnerRegistTime(long businessOwnerRegistTime) {
        this.businessOwnerRegistTime = businessOwnerRegistTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<AcListBean> getAcList() {
        return acList;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * seen through getAcList.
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
     * Leaf entry with three string identifiers and nothing else; no method here links it to a
     * community or house entry.
     */
    public static class AcListBean {
        private String acAPPID;
        private String acID;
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

    /**
     * One community entry with descriptive strings, six counters and a nested house list.
     */
    public static class CommunityListBean {
        private String communityAddress;
        private String communityDeveloperID;
        private String communityID;
        private String communityName;
        private String communityNodeID;
        private String communityPhone;
        private String communityPropertyID;
        private String communityShortName;
        /**
         * These six counters are independent ints; nothing here keeps ownerHouseCount equal to
         * houseList.size() or derives any counter from the lists, so a maintainer must set them
         * explicitly.
         */
        private int ownerAcCount;
        private int ownerAcLogCount;
        private int ownerChildCount;
        private int ownerHouseCount;
        private int ownerParentCount;
        private int ownerRepairCount;

        /**
         * Null until setHouseList runs and shared by reference like the other lists.
         */
        private List<HouseListBean> houseList;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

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

        public int getOwnerAcCount() {
            return ownerAcCount;
        }

        public void setOwnerAcCount(int ownerAcCount) {
            this.ownerAcCount = ownerAcCount;
        }

        public int getOwnerAcLogCount() {
            return ownerAcLogCount;
        }

        public void setOwnerAcLogCount(int ownerAcLogCount) {
            this.ownerAcLogCount = ownerAcLogCount;
        }

        public int getOwnerChildCount() {
            return ownerChildCount;
        }

        public void setOwnerChildCount(int ownerChildCount) {
            this.ownerChildCount = ownerChildCount;
        }

        public int getOwnerHouseCount() {
            return ownerHouseCount;
        }

        public void setOwnerHouseCount(int ownerHouseCount) {
            this.ownerHouseCount = ownerHouseCount;
        }

        public int getOwnerParentCount() {
            return ownerParentCount;
        }

        public void setOwnerParentCount(int ownerParentCount) {
            this.ownerParentCount = ownerParentCount;
        }

        public int getOwnerRepairCount() {
            return ownerRepairCount;
        }

        public void setOwnerRepairCount(int ownerRepairCount) {
            this.ownerRepairCount = ownerRepairCount;
        }

        public List<HouseListBean> getHouseList() {
            return houseList;
        }

        public void setHouseList(List<HouseListBean> houseList) {
            this.houseList = houseList;
        }

        /**
         * Innermost leaf of the tree, made only of strings.
         */
        public static class HouseListBean {
            private String houseID;
            private String houseName;
            private String houseNodeID;
            private String houseNodeName;
            private String houseNodeTree;
            /**
             * A plain string field; no code in this class checks it against the acID values held
             * in acList.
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
}
