/*
 * Holds a repair list view made of four counters and a list of conversation summaries. The
 * counters are for conversations awaiting comment, awaiting payment, assigned and in process. Each
 * summary has content, contact, creation time, id, status, house path and its own list of
 * attachment entries. That attachment type is nested inside the summary type and is distinct from
 * the same-named type in OutRepairDetailsBean, so entries of the two cannot go into one typed
 * list. A private factory fills thirty sample summaries and sets two of the counters at random.
 */
package com.norredor.app.mvc.repair.model.bean.out;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class YzRepairListBean {
    /**
     * The counters are independent ints with no check that they match the list contents, and each
     * is 0 until it is set.
     */
    private int precommentCount;
    private int prepayCount;
    private int assignCount;// 已指派
    private int processingCount;// 处理中

    public int getPrecommentCount() {
        return precommentCount;
    }

    public void setPrecommentCount(int precommentCount) {
        this.precommentCount = precommentCount;
    }

    public int getPrepayCount() {
        return prepayCount;
    }

    public void setPrepayCount(int prepayCount) {
        this.prepayCount = prepayCount;
    }

    public List<ConversationInfoListBean> getConversationInfoList() {
        return conversationInfoList;
    }

    public void setConversationInfoList(List<ConversationInfoListBean> conversationInfoList) {
        this.conversationInfoList = conversationInfoList;
    }

    /**
     * Declared after its accessors; it stays null until setConversationInfoList is called.
     */
    private List<ConversationInfoListBean> conversationInfoList;

    public static class ConversationInfoListBean {

        private String conversationContent;
        private String conversationContactName;
        private String conversationContactPhone;
        private long conversationCreateTime;
        private int conversationID;
        private int conversationStatusID;
        private String houseNodePath;
        /**
         * Holds a list despite its singular name; two getters, getConversationAffixInfo and
         * getConversationAffixInfoList, both return this same reference.
         */
        private List<ConversationAffixInfoBean> conversationAffixInfo;

        public String getConversationContent() {
            return conversationContent;
        }

        public void setConversationContent(String conversationContent) {
            this.conversationContent = conversationContent;
        }

        public String getConversationContactName() {
            return conversationContactName;
        }

        public void setConversationContactName(String conversationContactName) {
            this.conversationContactName = conversationContactName;
        }

        public String getConversationContactPhone() {
            return conversationContactPhone;
        }

        public void setConversationContactPhone(String conversationContactPhone) {
            this.conversationContactPhone = conversationContactPhone;
        }

        /**
         * Returns the same reference as getConversationAffixInfoList below, so a change through
         * either one shows in both.
         */
        public List<ConversationAffixInfoBean> getConversationAffixInfo() {
            return conversationAffixInfo;
        }

        public long getConversationCreateTime() {
            return conversationCreateTime;
        }

        public void setConversationCreateTime(long conversationCreateTime) {
            this.conversationCreateTime = conversationCreateTime;
        }

        public int getConversationID() {
            return conversationID;
        }

        public void setConversationID(int conversationID) {
            this.conversationID = conversationID;
        }

        public int getConversationStatusID() {
            return conversationStatusID;
        }

        public void setConversationStatusID(int conversationStatusID) {
            this.conversationStatusID = conversationStatusID;
        }

        public String getHouseNodePath() {
            return houseNodePath;
        }

        public void setHouseNodePath(String houseNodePath) {
            this.houseNodePath = houseNodePath;
        }

        public List<ConversationAffixInfoBean> getConversationAffixInfoList() {
            return conversationAffixInfo;
        }

        public void setConversationAffixInfo(List<ConversationAffixInfoBean> conversationAffixInfo) {
            this.conversationAffixInfo = conversationAffixInfo;
        }

        /**
         * An attachment entry with a path and a thumbnail; the sample sets only thumb, so path
         * stays null.
         */
        public static class ConversationAffixInfoBean {
            private String path;
            private String thumb;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }

    /**
     * Sets the comment count from nextInt(60), giving 0 to 59, and the pay count from nextInt(30),
     * giving 0 to 29, while assignCount and processingCount stay 0. All thirty summaries share
     * conversation id 53, have no contact name or phone, and each gets four attachment entries.
     */
    private static YzRepairListBean getTestData() {
        YzRepairListBean model = new YzRepairListBean();
        Random random = new Random();
        int comment = random.nextInt(60);
        int pay = random.nextInt(30);
        model.setPrecommentCount(comment);
        model.setPrepayCount(pay);
        List<ConversationInfoListBean> conversationInfoListBeen = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            ConversationInfoListBean listBean = new ConversationInfoListBean();
            listBean.setConversationContent("维修描述内容");
            listBean.setConversationCreateTime(System.currentTimeMillis());
            listBean.setConversationID(53);
            // The status follows the loop index, so the sample runs through every value from 0 to
            // 29 and does not use a fixed set of statuses.
            listBean.setConversationStatusID(i);
            listBean.setHouseNodePath("房屋节点路径");
            List<ConversationInfoListBean.ConversationAffixInfoBean> affixInfoBeanList = new ArrayList<>();
            // Builds a fresh list for each summary, so the thirty summaries never share attachment
            // beans or lists.
            for (int j = 0; j < 4; j++) {
                ConversationInfoListBean.ConversationAffixInfoBean conversationAffixInfoBean = new ConversationInfoListBean.ConversationAffixInfoBean();
                conversationAffixInfoBean.setThumb("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
                affixInfoBeanList.add(conversationAffixInfoBean);
            }
            listBean.setConversationAffixInfo(affixInfoBeanList);
            conversationInfoListBeen.add(listBean);
        }
        model.setConversationInfoList(conversationInfoListBeen);
        return model;
    }

    /**
     * These accessors sit at the end of the class, but the fields behave as ordinary counters like
     * precommentCount and prepayCount.
     */
    public int getAssignCount() {
        return assignCount;
    }

    public void setAssignCount(int assignCount) {
        this.assignCount = assignCount;
    }

    public int getProcessingCount() {
        return processingCount;
    }

    public void setProcessingCount(int processingCount) {
        this.processingCount = processingCount;
    }
}
