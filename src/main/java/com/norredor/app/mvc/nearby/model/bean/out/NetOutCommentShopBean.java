/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

public class NetOutCommentShopBean {
}
