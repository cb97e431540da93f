/*
 * Holds a list of repairer entries, each with an id, APPID, avatar, nickname, phone, a disable
 * flag and a servicing task count. The outer class only wraps the list, and the nested class is
 * the per-repairer record. One fastjson annotation maps the JSON key adminNickName onto the field
 * named adminName.
 */
package com.norredor.app.mvc.repair.model.bean.out;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OutGetRepairerListBean {

    /**
     * Null until it is set, because no empty list is created by default, so callers that iterate
     * it need a null check first.
     */
    private List<RepairerInfoListBean> repairerInfoList;

    public List<RepairerInfoListBean> getRepairerInfoList() {
        return repairerInfoList;
    }

    public void setRepairerInfoList(List<RepairerInfoListBean> repairerInfoList) {
        this.repairerInfoList = repairerInfoList;
    }

    public static class RepairerInfoListBean {

        private String adminAPPID;
        private String adminAvatar;
        /**
         * The id is an int here, while the nested record in OutRepairPersonListBean, which has the
         * same field names, keeps it as a String.
         */
        private int adminID;
        private int adminIsDisable;
        /**
         * fastjson reads and writes this field under the key adminNickName instead of its own
         * name, and the getter below uses that same adminNickName name.
         */
        @JSONField(name = "adminNickName")
        private String adminName;
        private String adminPhone;
        private int servicingTaskCount;

        public String getAdminAPPID() {
            return adminAPPID;
        }

        public void setAdminAPPID(String adminAPPID) {
            this.adminAPPID = adminAPPID;
        }

        public String getAdminAvatar() {
            return adminAvatar;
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

        public int getAdminIsDisable() {
            return adminIsDisable;
        }

        public void setAdminIsDisable(int adminIsDisable) {
            this.adminIsDisable = adminIsDisable;
        }

        /**
         * Returns the value that was stored through setAdminName or parsed from the adminNickName
         * key.
         */
        public String getAdminNickName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getAdminPhone() {
            return adminPhone;
        }

        public void setAdminPhone(String adminPhone) {
            this.adminPhone = adminPhone;
        }

        public int getServicingTaskCount() {
            return servicingTaskCount;
        }

        public void setServicingTaskCount(int servicingTaskCount) {
            this.servicingTaskCount = servicingTaskCount;
        }
    }
}
