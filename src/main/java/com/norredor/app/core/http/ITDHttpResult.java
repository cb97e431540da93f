/*
 * Names the JSON keys of a server reply and the result code, 10000, that marks success.
 */
package com.norredor.app.core.http;

public interface ITDHttpResult {
  public static final String RESULT_JSON_KEY_RCODE = "rcode";
  public static final String RESULT_JSON_KEY_RMESSAGE = "rmsg";
  public static final String RESULT_JSON_KEY_RDATA = "data";

  public static final int TD_HTTP_RESULT_SUCCESS = 10000;
}
