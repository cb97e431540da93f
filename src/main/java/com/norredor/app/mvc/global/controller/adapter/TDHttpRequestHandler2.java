/*
 * Text response handler for the async HTTP client that hands a 200 response body to onHandleData
 * and routes both parse errors and transport failures to the onFailure overload taking the
 * Throwable before the content. The work runs on a new thread unless the client is in synchronous
 * mode or uses the pool thread, in which case it runs inline. Both client-facing callbacks are
 * final, so subclasses supply onHandleData and the Throwable-first onFailure.
 */
package com.norredor.app.mvc.global.controller.adapter;

import android.util.Log;

import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.callback.HttpResponseCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/** 
 * <p class="detail">
 * Function:在异步调用之后，抽象多一个方法onHandleData()来处理数据
 * </p>
 */
public abstract  class TDHttpRequestHandler2 extends TextHttpResponseHandler implements HttpResponseCallback{
	private static final String LOG_TAG = "TDHttpRequestHandler";
	
	public TDHttpRequestHandler2() {
		this("UTF-8");
	}
	
	public TDHttpRequestHandler2(String encod) {
		super(encod);
	}
	
	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final String content) {
		// The converted text is only logged; onHandleData receives the raw content.
		String result = GlobalMethods.unicode2GBK(content);
		Log.w(LOG_TAG, "onSuccess result : " + result);
		// Any other status is dropped without calling onHandleData or onFailure.
		if (statusCode == 200) { // 状态码200，表示访问服务器成功
			Runnable parser = new Runnable() {
	            @Override
	            public void run() {
	                try {
	                	onHandleData(content);
	                } catch (final Throwable t) {
	                	// An exception from onHandleData becomes a failure callback carrying the
	                	// original status, headers and body.
	                	TDHttpRequestHandler2.this.onFailure(statusCode, headers, t, content);	
	                } 
	                
	            }
	        };
	        if (!getUseSynchronousMode() && !getUsePoolThread()){
	            new Thread(parser).start();
	        } else {
	            // In synchronous mode everything should be run on one thread
	        	parser.run();
	        }
		}

	}
	
	/**
	 * invoked when failure;<br class="auto" />
	 * Passes the failure on to onFailure(int, Header[], Throwable, String) <br class="auto" />
	 * @see com.loopj.android.http.TextHttpResponseHandler#onFailure(int, org.apache.http.Header[], java.lang.String, java.lang.Throwable)
	 */
	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final String content, final Throwable throwable) {
		if (content != null){
			Runnable parser = new Runnable() {
	            @Override
	            public void run() {
	                try {
	                	// The failure callback is posted through postRunnable rather than called
	                	// directly from the worker thread.
	                	TDHttpRequestHandler2.this.postRunnable(new Runnable() {
	                		@Override
	                		public void run() {
	                			TDHttpRequestHandler2.this.onFailure(statusCode, headers, throwable, content);
	                		}
	                	});	
	                } catch (final Throwable t) {
	                	com.loopj.android.http.AsyncHttpClient.log.d("BaseJsonHttpRH", "parseResponse thrown an problem", t);
	                	TDHttpRequestHandler2.this.postRunnable(new Runnable() {
	                		@Override
	                		public void run() {
	                			TDHttpRequestHandler2.this.onFailure(statusCode, headers, throwable, content);
	                		}
	                	});	
	                } 
	                
	            }
	        };
	        if (!getUseSynchronousMode() && !getUsePoolThread()){
	            new Thread(parser).start();
	        } else {
	            // In synchronous mode everything should be run on one thread
	        	parser.run();
	        }
		}else {
			// A null body is replaced by an empty string and reported at once on the calling
			// thread.
			this.onFailure(statusCode, headers, throwable, "");
		}
		
	}
	
}
