/*
 * Holds a list of unlock records, each carrying the unlocking owner's name, nickname and avatar,
 * the node and house names, an int time and an unlock type name. All members are plain getters and
 * setters with no checks. Only the nested record type implements Serializable; the outer class
 * does not.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.io.Serializable;
import java.util.List;

public class NetOutEntranGuardRecordListBean {

    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * show in this bean.
     */
    private List<UnlockLogListBean> unlockLogList;

    public List<UnlockLogListBean> getUnlockLogList() {
        return unlockLogList;
    }

    public void setUnlockLogList(List<UnlockLogListBean> unlockLogList) {
        this.unlockLogList = unlockLogList;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape and adding or
     * renaming fields changes it.
     */
    public static class UnlockLogListBean implements Serializable{

        private String unlockBusinessOwnerName;
        private String unlockBusinessOwnerAvatar;
        private String unlockBusinessOwnerNickName;
        private String unlockAcNodeName;
        private String unlockHouseName;
        /**
         * Stored as a 32-bit int, unlike the long time fields of the grantor and points beans, so
         * it cannot hold a value above 2147483647.
         */
        private int unlockTime;
        private String unlockTypeName;

        public String getUnlockBusinessOwnerAvatar() {
            return unlockBusinessOwnerAvatar;
        }

        public void setUnlockBusinessOwnerAvatar(String unlockBusinessOwnerAvatar) {
            this.unlockBusinessOwnerAvatar = unlockBusinessOwnerAvatar;
        }

        public String getUnlockBusinessOwnerNickName() {
            return unlockBusinessOwnerNickName;
        }

        public void setUnlockBusinessOwnerNickName(String unlockBusinessOwnerNickName) {
            this.unlockBusinessOwnerNickName = unlockBusinessOwnerNickName;
        }

        public String getUnlockAcNodeName() {
            return unlockAcNodeName;
        }

        public void setUnlockAcNodeName(String unlockAcNodeName) {
            this.unlockAcNodeName = unlockAcNodeName;
        }

        public String getUnlockBusinessOwnerName() {
            return unlockBusinessOwnerName;
        }

        public void setUnlockBusinessOwnerName(String unlockBusinessOwnerName) {
            this.unlockBusinessOwnerName = unlockBusinessOwnerName;
        }

        public String getUnlockHouseName() {
            return unlockHouseName;
        }

        public void setUnlockHouseName(String unlockHouseName) {
            this.unlockHouseName = unlockHouseName;
        }

        public int getUnlockTime() {
            return unlockTime;
        }

        public void setUnlockTime(int unlockTime) {
            this.unlockTime = unlockTime;
        }

        public String getUnlockTypeName() {
            return unlockTypeName;
        }

        public void setUnlockTypeName(String unlockTypeName) {
            this.unlockTypeName = unlockTypeName;
        }

    }
}
