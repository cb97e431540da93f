package com.norredor.app.core.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class TDHttpClientHelper {

  private AsyncHttpClient client;
  private static TDHttpClientHelper instance = null;

  private TDHttpClientHelper() {
    client = new AsyncHttpClient() {
      // Each request keeps its connection in its own context: in the client's shared one, a request
      // running at the same time finds the other's, already released ("Connection has been shut down").
      @Override
      protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                     String contentType, ResponseHandlerInterface responseHandler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
      }
    };
    client.setLoggingEnabled(true);
  }

  /**
   * Lazy singleton. It is synchronized so that concurrent first calls share one client, which has
   * logging enabled.
   */
  public synchronized static TDHttpClientHelper getInstance() {
    if (instance == null) {
      instance = new TDHttpClientHelper();
    }
    return instance;
  }

  public void initHttpClient() {

  }

  public AsyncHttpClient getHttpClient() {
    return client;
  }
}
