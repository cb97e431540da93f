package com.norredor.app.core.http;

import android.util.Log;

import com.norredor.app.mvc.global.GlobalMethods;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TDHttpRequestHandler extends TextHttpResponseHandler implements
    ITDHttpResponseHandler {
  private static final String LOG_TAG = "TDHttpRequestHandler";

  public TDHttpRequestHandler() {
    // Bodies are decoded as UTF-8 unless another encoding is passed.
    this("UTF-8");
  }

  public TDHttpRequestHandler(String encoding) {
    super(encoding);
  }

  /**
   * {@inheritDoc}
   *
   * @param statusCode the status code of the response
   * @param headers    the headers of the HTTP response
   * @param responseString     the body of the HTTP response from the server
   */
  @Override
  public final void onSuccess(final int statusCode, final Header[] headers,
                              final String responseString) {

    Log.w(LOG_TAG, "onSuccess result : " + GlobalMethods.unicode2GBK(responseString));

    // Only 200 is parsed. Other success statuses, such as 204, reach no callback at all.
    if (statusCode == HttpStatus.SC_OK) {
      Runnable parser = new Runnable() {
        @Override
        public void run() {
          final TDHttpResult result;
          try {
            // A body without rcode, rmsg or data makes parseResponse throw. The request is then
            // reported through the five-argument onFailure with a null errorResponse.
            result = parseResponse(responseString, false);
          } catch (final Throwable t) {
            AsyncHttpClient.log.d(LOG_TAG, "parseResponse thrown an problem", t);
            onFailure(statusCode, headers, t, responseString, null);
            return;
          }
          postRunnable(new Runnable() {
            @Override
            public void run() {
              try {
                if (result.isSuccess()) {
                  onHandleSuccess(result.rmsg, result.rdata);
                } else {
                  onHandleFailure(result.rcode, result.rmsg, result.rdata);
                }
              } catch (final Throwable t) {
                onFailure(statusCode, headers, t, responseString, null);
              }
            }
          });
        }
      };
      // In asynchronous mode the response is parsed on the parser thread, while
      // onHandleSuccess and onHandleFailure are delivered through postRunnable.
      if (getUseSynchronousMode() || getUsePoolThread()) {
        parser.run();
      } else {
        // In asynchronous mode the response is parsed on a new thread
        new Thread(parser).start();
      }
    }
  }

  /**
   * {@inheritDoc}
   *
   * @param statusCode the status code of the response
   * @param headers    the headers of the HTTP response
   * @param responseString     the response body, if any
   * @param throwable  the underlying cause of the failure
   */
  @Override
  public final void onFailure(final int statusCode, final Header[] headers,
      final String responseString,
      final Throwable throwable) {

    if (responseString != null) {

      Runnable parser = new Runnable() {

        @Override
        public void run() {
          try {
            final TDHttpResult result = parseResponse(responseString, true);
            // As in onSuccess, failure callbacks are delivered through postRunnable.
            postRunnable(new Runnable() {
              @Override
              public void run() {
                onFailure(statusCode, headers, throwable, responseString,  result);
              }
            });
          } catch (final Throwable t) {
            AsyncHttpClient.log.d("BaseJsonHttpRH", "parseResponse thrown an problem", t);
            postRunnable(new Runnable() {
              @Override
              public void run() {
                onFailure(statusCode, headers, throwable, responseString,  null);
              }
            });
          }
        }
      };
      if (!getUseSynchronousMode() && !getUsePoolThread()) {
        new Thread(parser).start();
      } else {
        // In synchronous mode everything should be run on one thread
        parser.run();
      }
    } else {
      // Without a body there is nothing to parse, so errorResponse is null.
      onFailure(statusCode, headers, throwable, (String) null, null);
    }
  }

  @SuppressWarnings("unused")
  protected TDHttpResult parseResponse(String responseBody, boolean isFailure) throws Throwable {
    JSONObject results = new JSONObject(responseBody);
    TDHttpResult result = new TDHttpResult();
    result.rcode = results.getInt(ITDHttpResult.RESULT_JSON_KEY_RCODE);
    result.rmsg = results.getString(ITDHttpResult.RESULT_JSON_KEY_RMESSAGE);
    Object obj = results.get(ITDHttpResult.RESULT_JSON_KEY_RDATA);
    if (null == obj)
      result.rdata = null;
    else if (obj instanceof JSONObject) {
      result.rdata = (JSONObject) obj;
    } else if (obj instanceof JSONArray) {
      result.rdata = (JSONArray) obj;
    }
    return result;
  }
}
