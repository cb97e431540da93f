/*
 * Converts a successful list reply into a List of resultClass objects with Gson and delivers it to
 * the listener as one success event. The reply may be a JSONArray read in order, or a JSONObject
 * whose items sit under numeric string keys. Failures become error events carrying the same
 * request code.
 */
package com.norredor.app.controller;

import com.norredor.app.core.http.TDHttpRequestHandler;
import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequestHandler extends TDHttpRequestHandler {
	private int requestCode;
	private BusinessHandleListener listener;
	private Class<?> resultClass;

	public ListRequestHandler(int requestCode, BusinessHandleListener listener,
			Class<?> resultClass) {
		super();
		this.requestCode = requestCode;
		this.listener = listener;
		this.resultClass = resultClass;
	}

	@Override
	public void onHandleSuccess(String msg, Object object) {
		List<Object> resultList = new ArrayList<Object>();
		Gson gson=new Gson();
		
		if(object instanceof JSONArray){
			JSONArray notifyList= (JSONArray)object;
			for(int i=0;i<notifyList.length();i++)
			{
				try {
					// An element that is not a JSON object is logged and skipped, so the list can
					// be shorter than the array.
					JSONObject notifyItem=notifyList.getJSONObject(i);
					Object result = gson.fromJson(
							notifyItem.toString(),
							resultClass);
					
					resultList.add(result);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			
			}
	}
	else{
			JSONObject notifyList=(JSONObject)object;
			//json数据表明,目前最多5个
			
			for(int i=0;i<5;i++)
			{
				if(notifyList.has(Integer.toString(i)))
				{
					try {
						JSONObject notifyItem=notifyList.getJSONObject(Integer.toString(i));
						Object result = gson.fromJson(
								notifyItem.toString(),
								resultClass);
						resultList.add(result);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}	
			}
			
		}
					
		
	// The event is sent even when no item parsed, so the listener may receive an empty list.
	if (listener != null) {
			listener.receiveHandleSuccessEvent(BusinessEvent.newSuccessEvent(requestCode, resultList));
		}
	}

	@Override
	public void onHandleFailure(int statusCode, String msg, Object object) {
		if (listener != null) {
			// An empty server message is replaced with "未知错误", so the error event always carries
			// text.
			if(StringUtils.isEmptyString(msg)){
				msg="未知错误";
			}
			listener.receiveHandleFailEvent(BusinessEvent
					.newErrorEvent(requestCode,statusCode,msg));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String msg, Object object) {
		if (listener != null) {
			// Transport failures always report 20004, whatever the HTTP status.
			listener.receiveHandleFailEvent(BusinessEvent.newErrorEvent(requestCode,
					20004, "传输错误"));
		}
	}

}
