/*
 * Request for an SMS code. It carries the phone number and an sms_type string, both passed through
 * as given.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetSmsCodeBean extends NetIncomeBaseBean {
    private String user_phone;
    private String sms_type;

    public NetIncomeGetSmsCodeBean(String user_phone,String sms_type) {
        this.user_phone = user_phone;
        this.sms_type =sms_type;
    }
}
