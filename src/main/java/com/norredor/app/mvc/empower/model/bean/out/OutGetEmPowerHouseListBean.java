/*
 * Wraps a list of houses, each an id and a display name, as mapped from a response. The outer
 * holder does not implement Serializable, only the nested entry does, so it is the list of
 * entries, not this wrapper, that goes into a Bundle.
 */
package com.norredor.app.mvc.empower.model.bean.out;

import java.io.Serializable;
import java.util.List;

/**
 * 授权人可授权的房屋列表
 */
public class OutGetEmPowerHouseListBean {

    /**
     * Null until set, so callers that iterate it must check first.
     */
    private List<HouseListBean> houseList;

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * Serializable because the list is put into a Bundle (ChooseWyListScanFragment.createArgs).
     */
    public static class HouseListBean implements Serializable {
        /**
         * houseID : string
         * houseName : string
         */

        private String houseID;
        private String houseName;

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
    }
}
