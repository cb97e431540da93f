/*
 * Registration request carrying the phone, nickname, user name, password and SMS code.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.mvc.global.GlobalMethods;

public class NetIncomeRegisterBean extends NetIncomeBaseBean {
    private String user_phone;
    private String user_nick_name;
    private String user_name;
    private String user_password;
    private String sms_code;
    public NetIncomeRegisterBean(String phone,String nickName, String user_name, String password, String smsCode) {
        this.user_phone = phone;
        this.user_nick_name = nickName;
        this.user_name = user_name;
        // Only the password is hashed, and the hash is not uppercased. The other values are sent
        // exactly as given.
        this.user_password = GlobalMethods.md5(password);
        this.sms_code = smsCode;
    }
}
