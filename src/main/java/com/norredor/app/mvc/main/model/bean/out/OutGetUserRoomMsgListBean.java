/*
 * Holds a list of house path entries, each with an int community id, an int house id and a path
 * string.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.io.Serializable;
import java.util.List;

public class OutGetUserRoomMsgListBean {

    private List<HouseNodePathListBean> houseNodePathList;

    public List<HouseNodePathListBean> getHouseNodePathList() {
        return houseNodePathList;
    }

    public void setHouseNodePathList(List<HouseNodePathListBean> houseNodePathList) {
        this.houseNodePathList = houseNodePathList;
    }

    /**
     * Implements Serializable while the outer class does not, so single entries can be passed
     * where Serializable is required.
     */
    public static class HouseNodePathListBean implements Serializable {
        /**
         * Primitive ints read 0 when never set.
         */
        private int communityID;
        private int houseID;
        private String houseNodePath;

        public int getCommunityID() {
            return communityID;
        }

        public void setCommunityID(int communityID) {
            this.communityID = communityID;
        }

        public int getHouseID() {
            return houseID;
        }

        public void setHouseID(int houseID) {
            this.houseID = houseID;
        }

        public String getHouseNodePath() {
            return houseNodePath;
        }

        public void setHouseNodePath(String houseNodePath) {
            this.houseNodePath = houseNodePath;
        }
    }
}
