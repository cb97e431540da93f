/*
 * Holds a payment history response as a list of year entries, each carrying its own list of month
 * entries with a paid flag. The nested static classes mirror that two-level shape, so a JSON
 * mapper can fill them through the setters. Every list and string starts null until set, so a
 * missing list stays null rather than empty.
 */
package com.norredor.app.mvc.charge.model.bean.out;

import java.util.List;

/**
 * 物业费缴纳历史：按年分组的月份列表
 */
public class NetOutMealHistoryDateListBean {

    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public static class HistoryBean {
        /**
         * year : string
         * monthList : [{"month":"string","isPaid":0}]
         */

        private String year;
        private List<MonthListBean> monthList;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<MonthListBean> getMonthList() {
            return monthList;
        }

        public void setMonthList(List<MonthListBean> monthList) {
            this.monthList = monthList;
        }

        public static class MonthListBean {
            /**
             * month : string
             * isPaid : 0
             */

            private String month;
            /**
             * Stays 0 when the field is absent from the response, so a missing flag and an
             * explicit 0 look the same.
             */
            private int isPaid;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getIsPaid() {
                return isPaid;
            }

            public void setIsPaid(int isPaid) {
                this.isPaid = isPaid;
            }
        }
    }
}
