/*
 * Request that changes the user's ID card number to the given string.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalIdCardMsgBean extends NetIncomeBaseBean {
    private String id_card;

    public NetIncomeChangePersonalIdCardMsgBean(String id_card) {
        this.id_card = id_card;
    }
}
