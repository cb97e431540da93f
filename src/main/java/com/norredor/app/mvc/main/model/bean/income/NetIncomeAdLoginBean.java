/*
 * Account-login request whose password never travels in plain form. It sends a key that ties the
 * password hash to this request's timestamp.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

public class NetIncomeAdLoginBean extends NetIncomeBaseBean{
    private String login_encrypt_key;
    private String user_account;
    public NetIncomeAdLoginBean(String pwd,String user_account) {
        String mdPwd = GlobalMethods.md5(pwd);
        // The timestamp comes from the base bean's field and is already set when this line runs.
        // For example, account "a", an uppercased password hash "H" and timestamp 1000 give
        // "aH1000", which is then hashed and uppercased. Calling setTimestamp later leaves the key
        // computed from the old value.
        String temp = user_account + mdPwd.toUpperCase() + getTimestamp();
        String md = GlobalMethods.md5(temp).toUpperCase();
        login_encrypt_key = md;
        this.user_account = user_account;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_TAG", "NetIncomeYzLoginBean(NetIncomeYzLoginBean<40>)");
    }

    public String getLogin_encrypt_key() {
        return login_encrypt_key;
    }

    public void setLogin_encrypt_key(String login_encrypt_key) {
        this.login_encrypt_key = login_encrypt_key;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }
}
