/*
 * Models a grantee list as plain mutable objects. The outer class holds a List of GranteeListBean.
 * Each entry holds one grantee's house, grant time, profile, phone and role values, and may hold
 * one GranteeAvatarListBean with three avatar strings. Nothing is validated or defaulted:
 * reference fields stay null and numeric fields stay 0 until a setter runs, so readers should
 * null-check granteeList, each entry's strings and granteeAvatarList.
 */
package com.norredor.app.mvc.empower.model.bean.out;

import java.util.List;

public class NetOutGetEmPowerUserListBean {

    /**
     * Null until setGranteeList runs. The setter stores the caller's list reference itself, so
     * later changes to that list show through getGranteeList.
     */
    private List<GranteeListBean> granteeList;

    public List<GranteeListBean> getGranteeList() {
        return granteeList;
    }

    public void setGranteeList(List<GranteeListBean> granteeList) {
        this.granteeList = granteeList;
    }

    /**
     * Declared static, so entries can be created without an instance of the outer class.
     */
    public static class GranteeListBean {

        private String grantHouseId;
        private String grantHouseName;
        /**
         * A long, so a value beyond the int range fits without overflow. The code gives it no
         * unit.
         */
        private long grantTime;
        private String granteeAvatar;
        /**
         * A single GranteeAvatarListBean object rather than a collection, kept alongside the
         * separate granteeAvatar string. Either one, or both, may be unset.
         */
        private GranteeAvatarListBean granteeAvatarList;
        private String granteeID;
        private String granteeName;
        private String granteeNickName;
        private String granteePhone;
        /**
         * An int, while granteeRoleName is a separate String. Neither setter touches the other
         * field, so the two can disagree if only one is set.
         */
        private int granteeRoleID;
        private String granteeRoleName;
        /**
         * An int with no fixed set of values in this class. An entry whose sex was never set reads
         * 0.
         */
        private int granteeSex;

        public String getGrantHouseId() {
            return grantHouseId;
        }

        public void setGrantHouseId(String grantHouseId) {
            this.grantHouseId = grantHouseId;
        }

        public String getGrantHouseName() {
            return grantHouseName;
        }

        public void setGrantHouseName(String grantHouseName) {
            this.grantHouseName = grantHouseName;
        }

        public long getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(long grantTime) {
            this.grantTime = grantTime;
        }

        public String getGranteeAvatar() {
            return granteeAvatar;
        }

        public void setGranteeAvatar(String granteeAvatar) {
            this.granteeAvatar = granteeAvatar;
        }

        public GranteeAvatarListBean getGranteeAvatarList() {
            return granteeAvatarList;
        }

        public void setGranteeAvatarList(GranteeAvatarListBean granteeAvatarList) {
            this.granteeAvatarList = granteeAvatarList;
        }

        public String getGranteeID() {
            return granteeID;
        }

        public void setGranteeID(String granteeID) {
            this.granteeID = granteeID;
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

        public int getGranteeRoleID() {
            return granteeRoleID;
        }

        public void setGranteeRoleID(int granteeRoleID) {
            this.granteeRoleID = granteeRoleID;
        }

        public String getGranteeRoleName() {
            return granteeRoleName;
        }

        public void setGranteeRoleName(String granteeRoleName) {
            this.granteeRoleName = granteeRoleName;
        }

        public int getGranteeSex() {
            return granteeSex;
        }

        public void setGranteeSex(int granteeSex) {
            this.granteeSex = granteeSex;
        }

        /**
         * Static and nested inside GranteeListBean. Its three strings are independent of each
         * other, and each stays null until its setter runs.
         */
        public static class GranteeAvatarListBean {

            private String original;
            private String smallThumb;
            private String thumb;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getSmallThumb() {
                return smallThumb;
            }

            public void setSmallThumb(String smallThumb) {
                this.smallThumb = smallThumb;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
