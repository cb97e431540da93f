/*
 * Request that changes the user's avatar to the given value.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalAvatarMsgBean extends NetIncomeBaseBean {
    private String avatar;

    public NetIncomeChangePersonalAvatarMsgBean(String avatar) {
        this.avatar = avatar;
    }
}
