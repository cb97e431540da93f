package com.norredor.app.controller;

/**
 * 各种业务的处理后，返回的业务处理事件对象
 */
public class BusinessEvent {
	private int eventCode;//业务错误码，10000 表示成功
	private String message;//取出的错误信息描述
	private int requestCode;//请求码，设置为处理注册时的请求码
	private Object data;//返回的业务处理数据

	/**业务处理事件，可用于异步回调数据使用
	 * @param eventCode 错误码，不能为空
	 * @param message 错误信息，可为空
	 * @param data 取出的业务处理数据，可为空
	 */
	public BusinessEvent(int requestCode, int eventCode, String message, Object data) {
		this.eventCode = eventCode;
		this.message = message;
		this.data = data;
		this.requestCode = requestCode;
	}

	/**建立请求成功的事件
	 * @return 业务处理事件
	 */
	public static BusinessEvent newSuccessEvent(int requestCode, Object data) {
		// 10000 is the only code isSuccess treats as success, so error events must use a different
		// code.
		return new BusinessEvent(requestCode, 10000, "", data);
	}
	
	/**建立请求成功的事件
	 * @return 业务处理事件
	 */
	public static BusinessEvent newSuccessEvent(int requestCode) {
		return new BusinessEvent(requestCode, 10000, "", null);
	}
	
	/**创建请求失败的事件
	 * @param requestCode 请求码，请保证唯一
	 * @return 业务处理事件
	 */
	public static BusinessEvent newErrorEvent(int requestCode, int errorCode) {
		// The message is empty, so the caller must derive any text from errorCode.
		return new BusinessEvent(requestCode, errorCode, "", null);
	}
	
	/**创建请求失败的事件
	 * @param errorCode 请求错误码，可为空
	 * @param requestCode 请求码，不能为空
	 * @return 业务处理事件
	 */
	public static BusinessEvent newErrorEvent(int requestCode,int errorCode, String message) {
		return new BusinessEvent(requestCode,errorCode, message, null);
	}
	
	
	/** 获取错误码
	 */
	public int getEventCode() {
		return eventCode;
	}
	
	/**获取返回的业务处理数据
	 */
	public Object getData() {
		return data;
	}

	/**获取错误信息
	 */
	public String getMessage() {
		return message;
	}

	/**判断业务是否处理成功
	 * @return 是否处理成功
	 */
	public boolean isSuccess(){
		// Success is decided only by the code, not by data or message.
		return 10000 == eventCode;
	}

	/**获取请求码(唯一)
	 */
	public int getRequestCode() {
		return requestCode;
	}
	
	
}
