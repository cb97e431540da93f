package com.norredor.app.core.http;

import com.loopj.android.http.AsyncHttpClient;

public class TDHttpClientHelper {

  private AsyncHttpClient client;
  private static TDHttpClientHelper instance = null;

  private TDHttpClientHelper() {
    client = new AsyncHttpClient();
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
