/*
 * Wraps a list of repairer records shaped like those in OutGetRepairerListBean, except that
 * adminID is a String here and the nickname field has no JSON name mapping. A private factory
 * builds thirty sample entries.
 */
package com.norredor.app.mvc.repair.model.bean.out;

import java.util.ArrayList;
import java.util.List;

public class OutRepairPersonListBean {

    /**
     * Null until it is set, because no empty list is created by default.
     */
    private List<RepairerInfoListBean> repairerInfoList;

    public List<RepairerInfoListBean> getRepairerInfoList() {
        return repairerInfoList;
    }

    public void setRepairerInfoList(List<RepairerInfoListBean> repairerInfoList) {
        this.repairerInfoList = repairerInfoList;
    }

    public static class RepairerInfoListBean {

        private String adminAPPID;
        private String adminAvatar;
        /**
         * A String id, so a sample value such as "3223" is stored and compared as text and does
         * not fit the int id that OutGetRepairerListBean uses.
         */
        private String adminID;
        private int adminIsDisable;
        private String adminNickName;
        private String adminPhone;
        private int servicingTaskCount;

        public String getAdminAPPID() {
            return adminAPPID;
        }

        public void setAdminAPPID(String adminAPPID) {
            this.adminAPPID = adminAPPID;
        }

        public String getAdminAvatar() {
            return adminAvatar;
        }

        public void setAdminAvatar(String adminAvatar) {
            this.adminAvatar = adminAvatar;
        }

        public String getAdminID() {
            return adminID;
        }

        public void setAdminID(String adminID) {
            this.adminID = adminID;
        }

        public int getAdminIsDisable() {
            return adminIsDisable;
        }

        public void setAdminIsDisable(int adminIsDisable) {
            this.adminIsDisable = adminIsDisable;
        }

        public String getAdminNickName() {
            return adminNickName;
        }

        public void setAdminNickName(String adminNickName) {
            this.adminNickName = adminNickName;
        }

        public String getAdminPhone() {
            return adminPhone;
        }

        public void setAdminPhone(String adminPhone) {
            this.adminPhone = adminPhone;
        }

        public int getServicingTaskCount() {
            return servicingTaskCount;
        }

        public void setServicingTaskCount(int servicingTaskCount) {
            this.servicingTaskCount = servicingTaskCount;
        }
    }

    /**
     * Builds thirty entries that differ only in nickname, TESTER0 through TESTER29, and in task
     * count i * 3, which runs 0, 3, 6 and up to 87 at i = 29. Every entry shares APPID "323", id
     * "3223", disable flag 1, one avatar URL and one phone number.
     */
    private static OutRepairPersonListBean getTestDatas() {
        OutRepairPersonListBean repairPersonListBean = new OutRepairPersonListBean();
        List<RepairerInfoListBean> listBeen = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            RepairerInfoListBean infoListBean = new RepairerInfoListBean();
            infoListBean.setAdminAPPID("323");
            infoListBean.setAdminAvatar("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
            infoListBean.setAdminID("3223");
            infoListBean.setAdminIsDisable(1);
            infoListBean.setAdminNickName("TESTER" + i);
            infoListBean.setAdminPhone("13800000002");
            infoListBean.setServicingTaskCount(i * 3);
            listBeen.add(infoListBean);
        }
        repairPersonListBean.setRepairerInfoList(listBeen);
        return repairPersonListBean;
    }
}
