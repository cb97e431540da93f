/*
 * Carries the full detail of one repair conversation: its contact, content, times, price, status,
 * house path, call-center phone and the owner's points. It also holds nested records for the
 * assigned admin, the comment and the payment, plus lists of attachment entries and servicing log
 * entries. The outer class and every nested type implement Serializable, so the whole object graph
 * can be serialized, provided the lists hold serializable implementations such as ArrayList. The
 * beans are plain holders with no validation, so unset fields keep Java defaults of null, 0 or
 * 0.0. A private factory fills one sample instance with fixed values and one random value.
 */
package com.norredor.app.mvc.repair.model.bean.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OutRepairDetailsBean implements Serializable {
    /**
     * An ordinary property declared ahead of the other fields; it stays null unless it is set, and
     * the sample factory never sets it.
     */
    private String callCenterPhone;

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public void setCallCenterPhone(String callCenterPhone) {
        this.callCenterPhone = callCenterPhone;
    }

    private double businessOwnerAvailablePoints;// 用户可用积分
    private AdminInfoBean adminInfo;
    private CommentInfoBean commentInfo;
    private String conversationContactName;
    private String conversationContactPhone;
    private String conversationContent;
    /**
     * The sample fills the create time from System.currentTimeMillis(), so milliseconds since the
     * epoch is the unit that data uses.
     */
    private long conversationCreateTime;
    /**
     * Stays 0 when it is never set; the sample factory does not set it.
     */
    private long conversationFinishTime;
    private int conversationID;
    /**
     * The price is a double here, while PayInfoBean keeps its amount as a String; these are
     * separate fields and nothing here keeps them in step.
     */
    private double conversationPayPrice;
    /**
     * A plain int with no range check; the sample factory draws it from Random.nextInt(7), which
     * gives a value from 0 to 6.
     */
    private int conversationStatusID;
    private String houseNodePath;
    private PayInfoBean payInfo;

    /**
     * Both lists can be null; the sample factory sets the affix list to eight entries but never
     * sets the servicing log list.
     */
    private List<ConversationAffixInfoBean> conversationAffixInfoList;
    private List<ServicingLogInfoBean> servicingLogInfoList;

    public double getBusinessOwnerAvailablePoints() {
        return businessOwnerAvailablePoints;
    }

    public void setBusinessOwnerAvailablePoints(double businessOwnerAvailablePoints) {
        this.businessOwnerAvailablePoints = businessOwnerAvailablePoints;
    }

    public AdminInfoBean getAdminInfo() {
        return adminInfo;
    }

    public void setAdminInfo(AdminInfoBean adminInfo) {
        this.adminInfo = adminInfo;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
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

    public String getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(String conversationContent) {
        this.conversationContent = conversationContent;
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

    public double getConversationPayPrice() {
        return conversationPayPrice;
    }

    public void setConversationPayPrice(double conversationPayPrice) {
        this.conversationPayPrice = conversationPayPrice;
    }


    /**
     * Reads the same field as getConversationAffixInfoListList, so both getters hand out the same
     * list reference, and changes made through either one show in the other.
     */
    public List<ConversationAffixInfoBean> getConversationAffixInfoList() {
        return conversationAffixInfoList;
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

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public List<ConversationAffixInfoBean> getConversationAffixInfoListList() {
        return conversationAffixInfoList;
    }

    /**
     * Replaces the list reference that both affix getters return; it does not copy the list, so
     * the caller's list and this bean share it.
     */
    public void setConversationAffixInfoList(List<ConversationAffixInfoBean> conversationAffixInfoList) {
        this.conversationAffixInfoList = conversationAffixInfoList;
    }

    public List<ServicingLogInfoBean> getServicingLogInfoList() {
        return servicingLogInfoList;
    }

    public void setServicingLogInfoList(List<ServicingLogInfoBean> servicingLogInfoList) {
        this.servicingLogInfoList = servicingLogInfoList;
    }

    public long getConversationFinishTime() {
        return conversationFinishTime;
    }

    public void setConversationFinishTime(long conversationFinishTime) {
        this.conversationFinishTime = conversationFinishTime;
    }

    /**
     * Details of the assigned admin; unlike the record in OutGetRepairerListBean it has no JSON
     * name mapping, no disable flag and no task count.
     */
    public static class AdminInfoBean implements Serializable {

        private String adminAvatar;
        private int adminID;
        private String adminNickName;
        private String adminPhone;

        public String getAdminAvatar() {
            return adminAvatar;
        }

        public void setAdminAvatar(String adminAvatar) {
            this.adminAvatar = adminAvatar;
        }

        public int getAdminID() {
            return adminID;
        }

        public void setAdminID(int adminID) {
            this.adminID = adminID;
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
    }

    public static class CommentInfoBean implements Serializable {
        /**
         * These two constants are the values that commentOwnerSex is meant to hold, but the setter
         * does not check that a value is one of them, and an unset field reads 0, which equals
         * EXTRA_SEX_MAN.
         */
        public static final int EXTRA_SEX_MAN = 0;
        public static final int EXTRA_SEX_WOMAN = 1;

        private String commentCommentMessage;
        /**
         * A long like the conversation times; the sample stores System.currentTimeMillis() in it.
         */
        private long commentCommentTime;
        private String commentOwnerAvatar;
        private String commentOwnerName;
        /**
         * The star rating is kept as an int with no bounds; the sample sets it to 3.
         */
        private int commentStarID;
        private int commentOwnerSex;// EXTRA_SEX_MAN为男,EXTRA_SEX_WOMAN为女

        public int getCommentOwnerSex() {
            return commentOwnerSex;
        }

        public void setCommentOwnerSex(int commentOwnerSex) {
            this.commentOwnerSex = commentOwnerSex;
        }

        public String getCommentCommentMessage() {
            return commentCommentMessage;
        }

        public void setCommentCommentMessage(String commentCommentMessage) {
            this.commentCommentMessage = commentCommentMessage;
        }

        public long getCommentCommentTime() {
            return commentCommentTime;
        }

        public void setCommentCommentTime(long commentCommentTime) {
            this.commentCommentTime = commentCommentTime;
        }

        public String getCommentOwnerAvatar() {
            return commentOwnerAvatar;
        }

        public void setCommentOwnerAvatar(String commentOwnerAvatar) {
            this.commentOwnerAvatar = commentOwnerAvatar;
        }

        public String getCommentOwnerName() {
            return commentOwnerName;
        }

        public void setCommentOwnerName(String commentOwnerName) {
            this.commentOwnerName = commentOwnerName;
        }

        public int getCommentStarID() {
            return commentStarID;
        }

        public void setCommentStarID(int commentStarID) {
            this.commentStarID = commentStarID;
        }
    }

    /**
     * All three fields are Strings, the amount included, so any numeric use needs parsing by the
     * caller; the sample stores "232" and "323".
     */
    public static class PayInfoBean implements Serializable {
        private String orderPaymentDescription;

        public String getOrderPaymentDescription() {
            return orderPaymentDescription;
        }

        public void setOrderPaymentDescription(String orderPaymentDescription) {
            this.orderPaymentDescription = orderPaymentDescription;
        }

        private String orderAmount;
        private String orderPaymentCode;

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderPaymentCode() {
            return orderPaymentCode;
        }

        public void setOrderPaymentCode(String orderPaymentCode) {
            this.orderPaymentCode = orderPaymentCode;
        }
    }

    /**
     * An attachment entry with a full path and a thumbnail; the sample sets only thumb, so path
     * stays null.
     */
    public static class ConversationAffixInfoBean implements Serializable {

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

    /**
     * servicingLogTime is an int, so its range tops out at 2147483647, far below the millisecond
     * values that the sample puts into the long create time.
     */
    public static class ServicingLogInfoBean implements Serializable {

        private int servicingLogID;
        private int servicingLogTime;
        private String servicingLogType;

        public int getServicingLogID() {
            return servicingLogID;
        }

        public void setServicingLogID(int servicingLogID) {
            this.servicingLogID = servicingLogID;
        }

        public int getServicingLogTime() {
            return servicingLogTime;
        }

        public void setServicingLogTime(int servicingLogTime) {
            this.servicingLogTime = servicingLogTime;
        }

        public String getServicingLogType() {
            return servicingLogType;
        }

        public void setServicingLogType(String servicingLogType) {
            this.servicingLogType = servicingLogType;
        }
    }

    /**
     * Builds one sample detail: an admin with id 23 and no nickname, a three-star comment stamped
     * with the current time, and conversation id 23 priced at 32.0 with a random status. It also
     * adds a pay record and eight affix entries that share one thumbnail URL. The finish time,
     * call-center phone, points and servicing log list stay unset, and the comment owner sex stays
     * 0.
     */
    private static OutRepairDetailsBean getTestDatas() {
        OutRepairDetailsBean outRepairDetailsBean = new OutRepairDetailsBean();
        AdminInfoBean adminInfoBean = new AdminInfoBean();
        adminInfoBean.setAdminAvatar("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
        adminInfoBean.setAdminID(23);
        adminInfoBean.setAdminPhone("13800000000");
        outRepairDetailsBean.setAdminInfo(adminInfoBean);
        CommentInfoBean commentInfoBean = new CommentInfoBean();
        commentInfoBean.setCommentCommentMessage("评论内容");
        commentInfoBean.setCommentCommentTime(System.currentTimeMillis());
        commentInfoBean.setCommentOwnerAvatar("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
        commentInfoBean.setCommentOwnerName("Alex");
        commentInfoBean.setCommentStarID(3);
        outRepairDetailsBean.setCommentInfo(commentInfoBean);
        outRepairDetailsBean.setConversationContent("维修内容");
        outRepairDetailsBean.setConversationContactPhone("13800000001");
        outRepairDetailsBean.setConversationContactName("Kim");
        outRepairDetailsBean.setConversationCreateTime(System.currentTimeMillis());
        outRepairDetailsBean.setConversationID(23);
        outRepairDetailsBean.setConversationPayPrice(32d);
        // nextInt(7) returns 0 through 6 inclusive, and a new Random is made on each call, so
        // repeated calls can give different statuses.
        outRepairDetailsBean.setConversationStatusID(new Random().nextInt(7));
        outRepairDetailsBean.setHouseNodePath("示例大厦 322");
        PayInfoBean payInfoBean = new PayInfoBean();
        payInfoBean.setOrderAmount("232");
        payInfoBean.setOrderPaymentCode("323");
        outRepairDetailsBean.setPayInfo(payInfoBean);
        List<ConversationAffixInfoBean> affixInfoBeanList = new ArrayList<>();
        // Creates eight separate bean objects with only their thumb set, so each entry can be
        // changed without affecting the others.
        for (int i = 0; i < 8; i++) {
            ConversationAffixInfoBean conversationAffixInfoBean = new ConversationAffixInfoBean();
            conversationAffixInfoBean.setThumb("http://i2.hdslb.com/bfs/archive/df2a51571a121f17583347f32a681e3f9073199e.jpg");
            affixInfoBeanList.add(conversationAffixInfoBean);
        }
        outRepairDetailsBean.setConversationAffixInfoList(affixInfoBeanList);
        return outRepairDetailsBean;
    }
}
