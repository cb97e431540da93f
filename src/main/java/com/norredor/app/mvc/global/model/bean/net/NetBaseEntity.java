/*
 * Carries common request fields with default values; timestamp is fixed from the millisecond clock
 * when each instance is created.
 */
package com.norredor.app.mvc.global.model.bean.net;

public class NetBaseEntity {
    private String versions = "1";
    private int system = 1;
    private String timestamp = String.valueOf(System.currentTimeMillis());
    private String token;
    private String account_id;
}
