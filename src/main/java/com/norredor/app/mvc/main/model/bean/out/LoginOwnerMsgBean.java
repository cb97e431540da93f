/*
 * Declares an empty class with no fields or methods.
 */
package com.norredor.app.mvc.main.model.bean.out;

public class LoginOwnerMsgBean {
}
