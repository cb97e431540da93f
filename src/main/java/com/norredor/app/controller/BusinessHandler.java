/*
 * Base class for business controllers. It holds one listener, set by registration, and its inner
 * request handler turns HTTP callbacks into BusinessEvents tagged with the request code.
 */
package com.norredor.app.controller;

import com.norredor.app.core.http.TDHttpRequestHandler;

import org.apache.http.Header;

/**所有业务逻辑基础类
 * */
public class BusinessHandler {
	protected BusinessHandleListener listener;

	/** 注册业务处理监听器
	 * @param listener 监听器对象
	 */
	public void registerBusinessHandleListener(BusinessHandleListener listener) {
		this.listener = listener;
	}

	protected class BusinessRequestHandler extends TDHttpRequestHandler {
		private int requestCode;
		/**业务请求处理器
		 * @param requestCode 请求码，用于区分各个请求操作，不能为空
		 */
		public BusinessRequestHandler(int requestCode) {
			this.requestCode = requestCode;
		}
		private BusinessHandleListener listener;
		private BusinessHandleListener getListener(){
			// A handler given its own listener uses that one. Otherwise the outer listener is read
			// at callback time, so a later registration on the controller redirects replies that
			// are still pending.
			return listener==null?BusinessHandler.this.listener:listener;
		}
		
		/**业务请求处理器，可以单独指定监听器
		 * @param requestCode 请求码，用于区分各个请求操作，不能为空
		 */
		public BusinessRequestHandler(int requestCode,BusinessHandleListener listener){
			this.requestCode = requestCode;
			this.listener=listener;
		}
		
		@Override
		public void onHandleSuccess(String msg, Object responseData) {
			if (getListener() != null) {
				getListener().receiveHandleSuccessEvent(BusinessEvent.newSuccessEvent(requestCode, responseData));
			}

		}

		@Override
		public void onHandleFailure(int statusCode, String msg, Object responseErrorData) {
			if (getListener() != null) {
				getListener().receiveHandleFailEvent(
						new BusinessEvent(requestCode, statusCode, msg, responseErrorData));
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String msg, Object responseErrorData) {
			if (getListener() != null) {
				// A transport failure with status 200 is reported as 20004 "未知错误", and any other
				// status as 20007 "网络错误". The original status, message and data are not passed on.
				if(statusCode==200){
					getListener().receiveHandleFailEvent(new BusinessEvent(requestCode, 20004, "未知错误", null));
				}else{
					getListener().receiveHandleFailEvent(new BusinessEvent(requestCode, 20007, "网络错误", null));
				}
			}
		}
	}
}
