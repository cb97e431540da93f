/*
 * Holds a list of grantor entries, each with house name, grant time, name, phone, id, role name
 * and id, sex, nickname and avatar data. Avatar data comes in two shapes: a plain string and a
 * nested bean with original, smallThumb and thumb image strings. All members are plain getters and
 * setters with no checks or conversions.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class NetOutGetGrantorListBean {


    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<GrantorListBean> grantorList;

    public List<GrantorListBean> getGrantorList() {
        return grantorList;
    }

    public void setGrantorList(List<GrantorListBean> grantorList) {
        this.grantorList = grantorList;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class GrantorListBean {

        private String grantHouseName;
        /**
         * Held as a long, so it keeps values beyond the int range that unlockTime in the unlock
         * log bean is limited to.
         */
        private long grantTime;
        private String grantorName;
        private String grantorPhone;
        /**
         * The id is a String, while grantorRoleID is an int; comparing the two needs an explicit
         * conversion.
         */
        private String grantorID;
        private String grantorRoleName;
        private String grantorAvatar;
        /**
         * Despite its name this holds a single GrantorAvatarListBean, not a list, and stays null
         * when unset.
         */
        private GrantorAvatarListBean grantorAvatarList;
        private String grantorNickName;
        /**
         * Primitive ints, so both read 0 when never set and a missing value cannot be told from a
         * real 0.
         */
        private int grantorRoleID;
        private int grantorSex;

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

        public String getGrantorName() {
            return grantorName;
        }

        public void setGrantorName(String grantorName) {
            this.grantorName = grantorName;
        }

        public String getGrantorPhone() {
            return grantorPhone;
        }

        public void setGrantorPhone(String grantorPhone) {
            this.grantorPhone = grantorPhone;
        }

        public String getGrantorID() {
            return grantorID;
        }

        public void setGrantorID(String grantorID) {
            this.grantorID = grantorID;
        }

        public String getGrantorRoleName() {
            return grantorRoleName;
        }

        public void setGrantorRoleName(String grantorRoleName) {
            this.grantorRoleName = grantorRoleName;
        }

        public String getGrantorAvatar() {
            return grantorAvatar;
        }

        public void setGrantorAvatar(String grantorAvatar) {
            this.grantorAvatar = grantorAvatar;
        }

        public GrantorAvatarListBean getGrantorAvatarList() {
            return grantorAvatarList;
        }

        public void setGrantorAvatarList(GrantorAvatarListBean grantorAvatarList) {
            this.grantorAvatarList = grantorAvatarList;
        }

        public String getGrantorNickName() {
            return grantorNickName;
        }

        public void setGrantorNickName(String grantorNickName) {
            this.grantorNickName = grantorNickName;
        }

        public int getGrantorRoleID() {
            return grantorRoleID;
        }

        public void setGrantorRoleID(int grantorRoleID) {
            this.grantorRoleID = grantorRoleID;
        }

        public int getGrantorSex() {
            return grantorSex;
        }

        public void setGrantorSex(int grantorSex) {
            this.grantorSex = grantorSex;
        }

        /**
         * Groups three image strings; each is independent, and any of them may be null when unset.
         */
        public static class GrantorAvatarListBean {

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
