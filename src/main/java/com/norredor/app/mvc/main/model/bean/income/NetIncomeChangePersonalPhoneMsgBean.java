/*
 * Request that changes the user's phone number to the given string.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalPhoneMsgBean extends NetIncomeBaseBean {
    private String phone;

    public NetIncomeChangePersonalPhoneMsgBean(String phone) {
        this.phone = phone;
    }
}
