/*
 * Holds a list of entries, each pairing a house name with a temporary code string, through plain
 * getters and setters.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class NetOutGetTempAuthCodeListBean {

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<TmpAuthoCodeListBean> tmpAuthoCodeList;

    public List<TmpAuthoCodeListBean> getTmpAuthoCodeList() {
        return tmpAuthoCodeList;
    }

    public void setTmpAuthoCodeList(List<TmpAuthoCodeListBean> tmpAuthoCodeList) {
        this.tmpAuthoCodeList = tmpAuthoCodeList;
    }

    /**
     * Static nested class; both of its fields are Strings set independently.
     */
    public static class TmpAuthoCodeListBean {


        private String houseName;
        private String tmpAuthoCode;

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getTmpAuthoCode() {
            return tmpAuthoCode;
        }

        public void setTmpAuthoCode(String tmpAuthoCode) {
            this.tmpAuthoCode = tmpAuthoCode;
        }
    }
}
