/*
 * Holds a list of notices. Each notice has a title, a thumbnail address, a time, a category id and
 * a page address, all read and written through plain getters and setters with no checks.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

/**
 * One page of notices.
 */
public class OutNoticeListBean {
    /**
     * Null until set, so a reader checks it before looping over it.
     */
    private List<NoticeListBean> noticeList;

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Static nested, so notices are built without a list object.
     */
    public static class NoticeListBean {

        private String noticeTitle;
        /**
         * The field name and its getter and setter share this spelling, so any code using them
         * must use it too.
         */
        private String noticeHumbnailsUrl;
        /**
         * Seconds, not milliseconds.
         */
        private long noticeTime;
        /**
         * 4 今日要闻, 6 社区头条, any other 物业通知.
         */
        private int noticeCategoryID;
        private String noticeUrl;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeHumbnailsUrl() {
            return noticeHumbnailsUrl;
        }

        public void setNoticeHumbnailsUrl(String noticeHumbnailsUrl) {
            this.noticeHumbnailsUrl = noticeHumbnailsUrl;
        }

        /**
         * Returns raw seconds. Example: 1,500,000,000 must become 1,500,000,000,000 (times 1000L)
         * before a millisecond API such as Date sees it.
         */
        public long getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(long noticeTime) {
            this.noticeTime = noticeTime;
        }

        /**
         * Example: 4 gives 今日要闻 and 6 gives 社区头条, while 5 or 0 both fall into 物业通知.
         */
        public int getNoticeCategoryID() {
            return noticeCategoryID;
        }

        public void setNoticeCategoryID(int noticeCategoryID) {
            this.noticeCategoryID = noticeCategoryID;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }
    }
}
