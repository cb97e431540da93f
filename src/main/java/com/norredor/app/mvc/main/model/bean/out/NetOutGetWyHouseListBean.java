/*
 * Holds a three-level structure: a list of communities, each with a name and its own list of house
 * entries, and each house entry holding only a name. All members are plain getters and setters.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class NetOutGetWyHouseListBean {
    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<CommunityHouseListBean> communityHouseList;

    public List<CommunityHouseListBean> getCommunityHouseList() {
        return communityHouseList;
    }

    public void setCommunityHouseList(List<CommunityHouseListBean> communityHouseList) {
        this.communityHouseList = communityHouseList;
    }

    public static class CommunityHouseListBean {

        private String communityName;
        /**
         * Belongs to one community entry, so house names are grouped per community rather than
         * held in one flat list.
         */
        private List<HouseDataListBean> houseDataList;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public List<HouseDataListBean> getHouseDataList() {
            return houseDataList;
        }

        public void setHouseDataList(List<HouseDataListBean> houseDataList) {
            this.houseDataList = houseDataList;
        }

        /**
         * Static nested class inside CommunityHouseListBean, with a single name field.
         */
        public static class HouseDataListBean {

            private String houseName;

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

        }
    }
}
