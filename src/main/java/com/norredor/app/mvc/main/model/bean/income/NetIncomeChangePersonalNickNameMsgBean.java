/*
 * Request that changes the user's nickname to the given string.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalNickNameMsgBean extends NetIncomeBaseBean {
    private String nickname;

    public NetIncomeChangePersonalNickNameMsgBean(String nickname) {
        this.nickname = nickname;
    }
}
