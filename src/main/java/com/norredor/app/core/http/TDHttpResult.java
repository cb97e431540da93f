/*
 * Holds one parsed reply; isSuccess compares its code with 10000.
 */
package com.norredor.app.core.http;

class TDHttpResult implements ITDHttpResult {
  int rcode;
  String rmsg;
  Object rdata;

  boolean isSuccess() {
    return rcode == ITDHttpResult.TD_HTTP_RESULT_SUCCESS;
  }
}
