/*
 * Login request with two modes chosen by the type argument. Type 1 is account login, where the key
 * is derived from the password, the phone number and this request's timestamp. Any other type is
 * SMS login, where pwd2 is sent as the key unchanged. The phone number is stored in both modes.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

public class NetIncomeYzLoginBean extends NetIncomeBaseBean {
    private String login_type;//account密码登录 smscode短信登录
    private String login_encrypt_key;
    private String user_phone;
    /**
     * Only one password argument is used per mode: pwd1 for type 1 and pwd2 otherwise. The other
     * argument is ignored.
     */
    public NetIncomeYzLoginBean(int type,String pwd1,String pwd2,String phone) {
        if(type == 1){
            login_type = "account";
            String mdPwd = GlobalMethods.md5(pwd1);
            // For example, phone "1", an uppercased password hash "H" and timestamp 1000 give
            // "1H1000". That string is hashed and uppercased to form the key. The timestamp is the
            // base bean's construction time, so a later setTimestamp makes the two disagree.
            String temp = phone + mdPwd.toUpperCase() + getTimestamp();
            String md = GlobalMethods.md5(temp).toUpperCase();
            login_encrypt_key = md;
        }else{
            login_type = "smscode";
            // In SMS mode the code is sent as given, with no hashing. A null pwd2 leaves the key
            // null.
            login_encrypt_key = pwd2;
        }
        user_phone = phone;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_TAG", "NetIncomeYzLoginBean(NetIncomeYzLoginBean<40>)");
    }

    public String getLogin_encrypt_key() {
        return login_encrypt_key;
    }

    public void setLogin_encrypt_key(String login_encrypt_key) {
        this.login_encrypt_key = login_encrypt_key;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
