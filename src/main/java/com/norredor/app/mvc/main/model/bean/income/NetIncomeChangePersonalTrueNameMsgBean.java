/*
 * Request that changes the user's real name to the given string.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalTrueNameMsgBean extends NetIncomeBaseBean {
    private String truename;

    public NetIncomeChangePersonalTrueNameMsgBean(String truename) {
        this.truename = truename;
    }
}
