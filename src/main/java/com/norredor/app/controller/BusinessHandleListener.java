package com.norredor.app.controller;

/** 业务处理监听器，当业务请求处理完毕后，系统会返回监听器处理。
 * 
 */
public interface BusinessHandleListener {
	/**业务成功处理后调用处理方法
	 * @param event 返回的业务处理事件，内包含这个业务处理返回的重要数据
	 */
	void receiveHandleSuccessEvent(BusinessEvent event);
	
	/**业务处理时，异常或错误时调用这个方法
	 * @param event 返回的业务异常处理事件，内包含这个业务错误返回的错误码和错误信息
	 */
	void receiveHandleFailEvent(BusinessEvent event);
	
	/**监听器通知目前正在处理业务
	 */
	void handling();
}
