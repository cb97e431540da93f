/*
 * Request that sets a cost value for a conversation, with both values kept as strings. Its
 * accessors allow either value to be replaced after construction and before the bean is sent.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeSetCostValueBean extends NetIncomeBaseBean {
  private String conversationID;
  private String costValue;

  public String getCostValue() {
    return costValue;
  }

  public void setCostValue(String costValue) {
    this.costValue = costValue;
  }

  public String getConversationID() {
    return conversationID;
  }

  public void setConversationID(String conversationID) {
    this.conversationID = conversationID;
  }

  public NetIncomeSetCostValueBean(String conversationID, String costValue) {
    this.conversationID = conversationID;
    this.costValue = costValue;
  }


}
