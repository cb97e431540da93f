/*
 * Holds a list of star entries, each with a description, an int id, an int level id and a star
 * count held as a String. All members are plain getters and setters with no checks.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class OutGetCommentLevelMsgBean {

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<CommonStarInfoListBean> commonStarInfoList;

    public List<CommonStarInfoListBean> getCommonStarInfoList() {
        return commonStarInfoList;
    }

    public void setCommonStarInfoList(List<CommonStarInfoListBean> commonStarInfoList) {
        this.commonStarInfoList = commonStarInfoList;
    }

    public static class CommonStarInfoListBean {

        private String commonStarDescription;
        /**
         * Primitive ints, so both ids read 0 when never set and a missing id cannot be told from
         * 0.
         */
        private int commonStarID;
        private int commonStarLevelID;
        /**
         * Held as a String, unlike the int ids, so numeric use needs parsing, which throws
         * NumberFormatException on non-numeric text.
         */
        private String commonStarNum;

        public String getCommonStarDescription() {
            return commonStarDescription;
        }

        public void setCommonStarDescription(String commonStarDescription) {
            this.commonStarDescription = commonStarDescription;
        }

        public int getCommonStarID() {
            return commonStarID;
        }

        public void setCommonStarID(int commonStarID) {
            this.commonStarID = commonStarID;
        }

        public int getCommonStarLevelID() {
            return commonStarLevelID;
        }

        public void setCommonStarLevelID(int commonStarLevelID) {
            this.commonStarLevelID = commonStarLevelID;
        }

        public String getCommonStarNum() {
            return commonStarNum;
        }

        public void setCommonStarNum(String commonStarNum) {
            this.commonStarNum = commonStarNum;
        }
    }
}
