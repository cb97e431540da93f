/*
 * Collects the fields of a new repair order in one object: community, attachment ids, contact name
 * and phone, description, house id and theme id. All seven are Strings filled by one constructor,
 * so argument order matters; communityID comes first there although its getter and setter sit
 * last. Setters change single fields after construction. No value is checked, so null or empty
 * strings pass through.
 */
package com.norredor.app.mvc.repair.model.bean.income;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;

/**
 * @描述 创建订单网络数据
 */

public class NetIncomeCreateConversationRepairBean extends NetIncomeBaseBean {
   private String communityID;
   /**
    * One String carries all attachment ids; how several ids are joined is left to the caller.
    */
   private String repairAffixIDs;   // 维修附加图片id
   private String repairContactName;// 联系人
   private String repairContactPhone;// 联系电话
   private String repairContent;    // 维修描述
   private String repairHouseID;    // 房屋id
   private String repairThemeID;    // 维修类型id

   /**
    * Argument order: communityID, repairAffixIDs, repairContactName, repairContactPhone,
    * repairContent, repairHouseID, repairThemeID. Since every parameter is a String, a mix-up is
    * not caught at compile time.
    */
   public NetIncomeCreateConversationRepairBean(String communityID, String repairAffixIDs, String repairContactName, String repairContactPhone,
                                                String repairContent, String repairHouseID, String repairThemeID) {
       this.communityID = communityID;
       this.repairAffixIDs = repairAffixIDs;
       this.repairContactName = repairContactName;
       this.repairContactPhone = repairContactPhone;
       this.repairContent = repairContent;
       this.repairHouseID = repairHouseID;
       this.repairThemeID = repairThemeID;
   }

   public String getRepairAffixIDs() {
       return repairAffixIDs;
   }

   public void setRepairAffixIDs(String repairAffixIDs) {
       this.repairAffixIDs = repairAffixIDs;
   }

   public String getRepairContactName() {
       return repairContactName;
   }

   public void setRepairContactName(String repairContactName) {
       this.repairContactName = repairContactName;
   }

   public String getRepairContactPhone() {
       return repairContactPhone;
   }

   public void setRepairContactPhone(String repairContactPhone) {
       this.repairContactPhone = repairContactPhone;
   }

   public String getRepairContent() {
       return repairContent;
   }

   public void setRepairContent(String repairContent) {
       this.repairContent = repairContent;
   }

   public String getRepairHouseID() {
       return repairHouseID;
   }

   public void setRepairHouseID(String repairHouseID) {
       this.repairHouseID = repairHouseID;
   }

   public String getRepairThemeID() {
       return repairThemeID;
   }

   public void setRepairThemeID(String repairThemeID) {
       this.repairThemeID = repairThemeID;
   }

   public String getCommunityID() {
       return communityID;
   }

   public void setCommunityID(String communityID) {
       this.communityID = communityID;
   }
}
