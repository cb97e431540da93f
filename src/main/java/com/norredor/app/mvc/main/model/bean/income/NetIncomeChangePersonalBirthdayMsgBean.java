/*
 * Request that changes the user's birthdate, which is sent in seconds.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeChangePersonalBirthdayMsgBean extends NetIncomeBaseBean {
    private long birthdate;

    public NetIncomeChangePersonalBirthdayMsgBean(long birthdate) {
        // Integer division turns milliseconds into whole seconds and drops the remainder, so 1500
        // becomes 1 and -1500 becomes -1.
        this.birthdate = birthdate/1000;
    }
}
