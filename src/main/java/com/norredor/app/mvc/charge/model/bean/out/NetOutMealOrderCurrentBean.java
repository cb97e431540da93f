/*
 * Response model for the current order of one house: a wrapper holding one FeeBean, which carries
 * house and community details, amounts, a status code, a payment-mode code and two lists of
 * monthly FeeListBean entries. Objects are filled through setters and read through getters, with
 * no logic in between. Amounts are kept as strings exactly as set, while status, house count,
 * payment code and isPaid are ints. Integer constants on FeeBean name the status and payment-mode
 * codes for callers to compare against.
 */
package com.norredor.app.mvc.charge.model.bean.out;

import java.util.List;

/**
 * fee stays null until setFee is called, so getFee can return null and readers should check it
 * before use.
 */
public class NetOutMealOrderCurrentBean {

    /**
     * fee : {"houseID":"string","communityName":"string","communityPhone":"string","dueAmount":"string","feeStatus":0,"houseCount":0,"houseNum":"string","orderAmount":"string","orderPaySN":"string","orderPaymentCode":0,"totalAmount":"string","dueList":[{"amount":"string","isPaid":0,"month":"string","paymentDescription":"string","receipts":"string"}],"feeList":[{"amount":"string","isPaid":0,"month":"string","paymentDescription":"string","receipts":"string"}]}
     */

    private FeeBean fee;

    public FeeBean getFee() {
        return fee;
    }

    public void setFee(FeeBean fee) {
        this.fee = fee;
    }

    /**
     * A static nested class, so it can be built without an outer instance; both of its lists use
     * the single FeeListBean type.
     */
    public static class FeeBean {
        /**
         * houseID : string
         * communityName : string
         * communityPhone : string
         * dueAmount : string
         * feeStatus : 0
         * houseCount : 0
         * houseNum : string
         * orderAmount : string
         * orderPaySN : string
         * orderPaymentCode : 0
         * totalAmount : string
         * dueList : [{"amount":"string","isPaid":0,"month":"string","paymentDescription":"string","receipts":"string"}]
         * feeList : [{"amount":"string","isPaid":0,"month":"string","paymentDescription":"string","receipts":"string"}]
         */


        /**
         * 费用的支付状态：0未支付 1已支付 2待支付
         */
        public static final int EXTRA_FEE_STATUS_NO_PAID = 0;
        public static final int EXTRA_FEE_STATUS_HAD_PAID = 1;
        public static final int EXTRA_FEE_STATUS_WAIT_PAY = 2;
        /**
         * 1：微信支付 2：支付宝支付
         */
        public static final int EXTRA_FEE_PAY_MODE_WE_CHAT = 1;
        public static final int EXTRA_FEE_PAY_MODE_ALI_PAY = 2;


        /**
         * The amount fields below are strings, so any arithmetic on them needs parsing by the
         * caller; nothing here validates their format.
         */
        private String houseID;
        private String communityName;
        private String communityPhone;
        private String dueAmount;
        /**
         * A plain int with no range check, so values outside the status constants above are stored
         * as given.
         */
        private int feeStatus;
        private int houseCount;
        private String houseNum;
        private String orderAmount;
        private String orderPaySN;
        /**
         * An unchecked int: setOrderPaymentCode stores any value, including ones that match
         * neither payment-mode constant.
         */
        private int orderPaymentCode;
        private String totalAmount;
        /**
         * dueList and feeList share one element type; either may be null until its setter runs.
         */
        private List<FeeListBean> dueList;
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

        /**
         * Returns 0 when never set, which equals EXTRA_FEE_STATUS_NO_PAID, so an unset status
         * reads as unpaid.
         */
        public int getFeeStatus() {
            return feeStatus;
        }

        public void setFeeStatus(int feeStatus) {
            this.feeStatus = feeStatus;
        }

        public int getHouseCount() {
            return houseCount;
        }

        public void setHouseCount(int houseCount) {
            this.houseCount = houseCount;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderPaySN() {
            return orderPaySN;
        }

        public void setOrderPaySN(String orderPaySN) {
            this.orderPaySN = orderPaySN;
        }

        /**
         * Returns 0 when never set, which matches neither EXTRA_FEE_PAY_MODE_WE_CHAT nor
         * EXTRA_FEE_PAY_MODE_ALI_PAY.
         */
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

        public List<FeeListBean> getDueList() {
            return dueList;
        }

        /**
         * Stores the caller's list reference itself, so later edits to that list show through
         * getDueList; the same holds for setFeeList.
         */
        public void setDueList(List<FeeListBean> dueList) {
            this.dueList = dueList;
        }

        public List<FeeListBean> getFeeList() {
            return feeList;
        }

        public void setFeeList(List<FeeListBean> feeList) {
            this.feeList = feeList;
        }

        /**
         * One monthly line: amount and receipts are strings, isPaid is an int flag with no range
         * check, and month is a string in whatever form it was set.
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
