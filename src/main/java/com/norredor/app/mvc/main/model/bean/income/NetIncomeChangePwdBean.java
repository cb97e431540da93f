/*
 * Password-change request. The new password is sent as its uppercased hash, and the old one as a
 * proof bound to the account and timestamp.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

public class NetIncomeChangePwdBean extends NetIncomeBaseBean {
    private String new_password;
    private String old_password;

    public NetIncomeChangePwdBean(String user_account, String new_password, String old_password) {
        String newPwdMd = GlobalMethods.md5(new_password).toUpperCase();
        this.new_password = newPwdMd;
        long now = getTimestamp();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_TAG", "NetIncomeChangePwdBean(NetIncomeChangePwdBean<23>):" + now);
        // The order differs from login: here the plain old password comes first, followed by the
        // uppercased hash of the account and then the timestamp. For example, "p" + "A" + 1000
        // gives "pA1000", which is hashed and uppercased.
        String mdOld = GlobalMethods.md5(old_password + GlobalMethods.md5(user_account).toUpperCase() + now).toUpperCase();
        this.old_password = mdOld;
    }
}
