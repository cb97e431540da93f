package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

/**
 * Adverts of one position; the home banner shows the first one.
 */
public class NetOutGetAdvBean {
    /**
     * Null until set. A reader goes from advList to each item's getAdvertisePicPath and then to
     * getOriginal, and must check every step for null.
     */
    private List<AdvListBean> advList;

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvListBean> advList) {
        this.advList = advList;
    }

    /**
     * Static nested, so items are built without an outer instance.
     */
    public static class AdvListBean {
        /**
         * Stays null when the data has no picture path; its only field is the original picture's
         * address.
         */
        private AdvertisePicPathBean advertisePicPath;

        public AdvertisePicPathBean getAdvertisePicPath() {
            return advertisePicPath;
        }

        public void setAdvertisePicPath(AdvertisePicPathBean advertisePicPath) {
            this.advertisePicPath = advertisePicPath;
        }

        public static class AdvertisePicPathBean {
            private String original;

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }
        }
    }
}
