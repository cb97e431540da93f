/*
 * Request that changes the user's sex, stored as the given int.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalSexMsgBean extends NetIncomeBaseBean {
    private int sex;

    public NetIncomeChangePersonalSexMsgBean(int sex) {
        this.sex = sex;
    }
}
