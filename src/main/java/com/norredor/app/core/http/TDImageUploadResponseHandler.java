/*
 * Receives an HTTP response body into a file by extending the library's file response handler.
 * Each constructor passes its arguments straight to the parent, which owns the target file. The
 * success and failure callbacks have empty bodies, so the finished file and any error are ignored
 * here.
 */
package com.norredor.app.core.http;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class TDImageUploadResponseHandler extends FileAsyncHttpResponseHandler {
  public TDImageUploadResponseHandler(Context context) {
    super(context);
  }

  public TDImageUploadResponseHandler(File file) {
    super(file);
  }

  public TDImageUploadResponseHandler(File file, boolean append) {
    super(file, append);
  }

  public TDImageUploadResponseHandler(File file, boolean append, boolean renameIfExists) {
    super(file, append, renameIfExists);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, File responseBody) {

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable error, File responseBody) {

  }

  /**
   * Only forwards to the parent, so progress is reported exactly as the library does by default.
   */
  @Override
  public void onProgress(long bytesWritten, long totalSize) {
    super.onProgress(bytesWritten, totalSize);
  }
}
