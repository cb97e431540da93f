/*
 * Wraps one nested bean of four int counts, all exposed through plain getters and setters.
 */
package com.norredor.app.mvc.main.model.bean.out;

public class NetOutGetNewestMsgBean {


    /**
     * Null until set, so reading a count through getStatistInfo on an empty bean throws
     * NullPointerException.
     */
    private StatistInfoBean statistInfo;

    public StatistInfoBean getStatistInfo() {
        return statistInfo;
    }

    public void setStatistInfo(StatistInfoBean statistInfo) {
        this.statistInfo = statistInfo;
    }

    public static class StatistInfoBean {

        /**
         * Primitive ints, so each count reads 0 when never set and holds at most 2147483647.
         */
        private int ownerAcLogCount;
        private int ownerChildCount;
        private int ownerHouseCount;
        private int ownerParentCount;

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
    }
}
