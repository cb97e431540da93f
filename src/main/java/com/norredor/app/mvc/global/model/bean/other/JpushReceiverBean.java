/*
 * Models a push message envelope with a result code, message, source, command name and a data
 * payload, each filled through its setter. The nested DataBean carries the payload for an
 * authorization request or an alert, and RoleListBean lists role ids inside it. Every level
 * implements Serializable, so the whole tree can be passed in an Intent or Bundle.
 */
package com.norredor.app.mvc.global.model.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * 极光推送自定义消息(extra)：rcode/rmsg/rfrom/rcommand/data，与TDWebNotice同一消息体
 */
public class JpushReceiverBean implements Serializable {

    /**
     * Primitive int, so an absent result code reads as 0.
     */
    private int rcode;
    private String rmsg;
    private String rfrom;
    private String rcommand;
    /**
     * Null until set; a message without a payload leaves it null, so readers must check before
     * reading its fields.
     */
    private DataBean data;

    public int getRcode() {
        return rcode;
    }

    public void setRcode(int rcode) {
        this.rcode = rcode;
    }

    public String getRmsg() {
        return rmsg;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    public String getRfrom() {
        return rfrom;
    }

    public void setRfrom(String rfrom) {
        this.rfrom = rfrom;
    }

    public String getRcommand() {
        return rcommand;
    }

    public void setRcommand(String rcommand) {
        this.rcommand = rcommand;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 授权申请信息(cmd_comfirm_autho)
     */
    public static class DataBean implements Serializable {

        private String authoCode;
        private String granteeId;
        private String applyHouseId;
        private String granteeName;
        private String granteeNickName;
        private String granteePhone;
        /**
         * Seconds, so a java.util.Date needs applyTime * 1000; e.g. 1,500,000,000 seconds is
         * 1,500,000,000,000 milliseconds.
         */
        private long applyTime; // 秒
        /**
         * Null when absent, so a missing list and an empty list are told apart here.
         */
        private List<RoleListBean> roleList;
        /**
         * Defaults to 0 when the field is absent, so a message without an alert id reads as 0.
         */
        private int alertId; // cmd_alert_msg: alert_id

        public String getAuthoCode() {
            return authoCode;
        }

        public void setAuthoCode(String authoCode) {
            this.authoCode = authoCode;
        }

        public String getGranteeId() {
            return granteeId;
        }

        public void setGranteeId(String granteeId) {
            this.granteeId = granteeId;
        }

        public String getApplyHouseId() {
            return applyHouseId;
        }

        public void setApplyHouseId(String applyHouseId) {
            this.applyHouseId = applyHouseId;
        }

        public String getGranteeName() {
            return granteeName;
        }

        public void setGranteeName(String granteeName) {
            this.granteeName = granteeName;
        }

        public String getGranteeNickName() {
            return granteeNickName;
        }

        public void setGranteeNickName(String granteeNickName) {
            this.granteeNickName = granteeNickName;
        }

        public String getGranteePhone() {
            return granteePhone;
        }

        public void setGranteePhone(String granteePhone) {
            this.granteePhone = granteePhone;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleListBean> roleList) {
            this.roleList = roleList;
        }

        public int getAlertId() {
            return alertId;
        }

        public void setAlertId(int alertId) {
            this.alertId = alertId;
        }

        /**
         * 可授权角色：1业主 2家属 3主租户 4租户
         */
        public static class RoleListBean implements Serializable {

            /**
             * Primitive int, so a missing roleID reads as 0, which is none of the four listed
             * roles.
             */
            private int roleID;

            public int getRoleID() {
                return roleID;
            }

            public void setRoleID(int roleID) {
                this.roleID = roleID;
            }
        }
    }
}
