/*
 * Request that sets a new password, using the user's phone number and the SMS code that was sent
 * to it.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.mvc.global.GlobalMethods;

public class NetIncomSetPwdBean extends NetIncomeBaseBean {
    private String user_phone;
    private String smscode;
    private String new_password;

    public NetIncomSetPwdBean(String userPhone, String smsCode, String pwd) {
        user_phone = userPhone;
        smscode = smsCode;
        // Only the password is hashed. Unlike the login beans, this digest is not uppercased.
        new_password = GlobalMethods.md5(pwd);
    }
}
