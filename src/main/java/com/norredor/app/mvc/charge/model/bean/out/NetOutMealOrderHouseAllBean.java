/*
 * Response model for a list of houses: a wrapper around a list of HouseListBean, each with house
 * and community details, amounts, status and payment codes and a list of monthly FeeListBean
 * entries. The beans only store and return values through setters and getters. Compared with
 * NetOutMealOrderCurrentBean.FeeBean, a house here carries orderAmount as a double and has no due
 * list and no house count.
 */
package com.norredor.app.mvc.charge.model.bean.out;

import java.util.List;

public class NetOutMealOrderHouseAllBean {

    /**
     * Null until setHouseList runs; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<HouseListBean> houseList;

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * A separate type from NetOutMealOrderCurrentBean.FeeBean even where the fields match, so one
     * cannot be assigned to the other; moving data between them means copying field by field.
     */
    public static class HouseListBean {
        /**
         * houseID : string
         * communityName : string
         * communityPhone : string
         * dueAmount : string
         * feeStatus : 0
         * houseNum : string
         * orderPaySN : string
         * orderAmount : 0.0
         * orderPaymentCode : 0
         * totalAmount : string
         * feeList : [{"amount":"string","isPaid":0,"month":"string","paymentDescription":"string","receipts":"string"}]
         */

        private String houseID;
        private String communityName;
        private String communityPhone;
        private String dueAmount;
        /**
         * Defaults to 0 when never set; this class declares no constants naming its values.
         */
        private int feeStatus;
        private String houseNum;
        private String orderPaySN;
        /**
         * A double rather than a string, so arithmetic on fractional amounts is subject to binary
         * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004; dueAmount and totalAmount stay
         * strings.
         */
        private double orderAmount;
        /**
         * An unchecked int payment code, 0 when never set.
         */
        private int orderPaymentCode;
        private String totalAmount;
        private List<FeeListBean> feeList;

        public String getHouseID() {
            return houseID;
        }

        public void setHouseID(String houseID) {
            this.houseID = houseID;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getCommunityPhone() {
            return communityPhone;
        }

        public void setCommunityPhone(String communityPhone) {
            this.communityPhone = communityPhone;
        }

        public String getDueAmount() {
            return dueAmount;
        }

        public void setDueAmount(String dueAmount) {
            this.dueAmount = dueAmount;
        }

        public int getFeeStatus() {
            return feeStatus;
        }

        public void setFeeStatus(int feeStatus) {
            this.feeStatus = feeStatus;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public String getOrderPaySN() {
            return orderPaySN;
        }

        public void setOrderPaySN(String orderPaySN) {
            this.orderPaySN = orderPaySN;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getOrderPaymentCode() {
            return orderPaymentCode;
        }

        public void setOrderPaymentCode(int orderPaymentCode) {
            this.orderPaymentCode = orderPaymentCode;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through getFeeList.
         */
        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        /**
         * Has the same fields as NetOutMealOrderCurrentBean.FeeBean.FeeListBean but is an
         * unrelated class, so a list of one type cannot be passed where the other is expected.
         */
        public static class FeeListBean {
            /**
             * amount : string
             * isPaid : 0
             * month : string
             * paymentDescription : string
             * receipts : string
             */

            private String amount;
            private int isPaid;
            private String month;
            private String paymentDescription;
            private String receipts;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getIsPaid() {
                return isPaid;
            }

            /**
             * Any int is stored; the field reads 0 when never set.
             */
            public void setIsPaid(int isPaid) {
                this.isPaid = isPaid;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getPaymentDescription() {
                return paymentDescription;
            }

            public void setPaymentDescription(String paymentDescription) {
                this.paymentDescription = paymentDescription;
            }

            public String getReceipts() {
                return receipts;
            }

            public void setReceipts(String receipts) {
                this.receipts = receipts;
            }
        }
    }
}
