/*
 * Callbacks for a JSON request: a business success or failure decided by the result code, or a
 * transport or parse failure.
 */
package com.norredor.app.core.http;

import org.apache.http.Header;

public interface ITDHttpResponseHandler {
  void onHandleSuccess(String rmsg, Object rdata);

  void onHandleFailure(int rcode, String rmsg, Object rdata);

  void onFailure(int statusCode, Header[] headers, Throwable throwable, String response,
      Object errorResponse);
}
