/*
 * Sends alert requests and reports the results to the listener inherited from BusinessHandler.
 * List and search calls choose a user or manager variant by type and parse the reply into
 * AlertItemData lists through ListRequestHandler. The detail call uses only the first returned
 * item. Handling maps the item's status and writes the new status back only after the server
 * accepts it. Failures of the detail and handling calls reach no listener.
 */
package com.norredor.app.controller;

import com.norredor.app.bean.AlertItemData;
import com.norredor.app.core.WebServiceInterface;
import com.norredor.app.core.http.TDHttpRequestHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertController extends BusinessHandler {
	public void loadAlertList(int requestCode,  int startId,int type,String userId,String groupId) {		
		// Type 1 sends code 601 with the user list, which includes groupId. Any other type sends
		// 607 with the manager list, which leaves groupId out.
		WebServiceInterface.requestService(
				type == 1 ? 601:607, 
				type == 1 
				? WebServiceInterface
						.newUserAlertList(startId,userId,groupId)
				: WebServiceInterface.newMrgAlertList(startId,userId), 
				new ListRequestHandler(requestCode, listener,
						AlertItemData.class));
	}
	
	
	public void loadAlertList(int type,String userId,String groupId,int requestCode,int startId, Integer[] phoneNumbers,long startDate,long endDate) {			
		// Searches split the same way: type 1 sends 604 with groupId, and any other type sends 606
		// without it.
		WebServiceInterface.requestService(
				type == 1 ? 604:606, 
				type == 1 
				? WebServiceInterface
						.newUserAlertListSearch(startId,userId,phoneNumbers,startDate,endDate,groupId)
				: WebServiceInterface.newMrgAlertListSearch(startId,userId,phoneNumbers,startDate,endDate), 
				new ListRequestHandler(requestCode, listener,
						AlertItemData.class));
		
	}
	
	
	public void loadAlertDetail(final int requestCode,int alertId){
		WebServiceInterface.requestService(603,
				WebServiceInterface.newAlertDetail(alertId),
				new TDHttpRequestHandler(){
					@Override
					public void onHandleSuccess(String msg, Object object) {
						// The cast assumes the success payload is a JSONArray. An empty array, or
						// a first item that fails to parse, produces no event at all.
						JSONArray alerts= (JSONArray)object;
				
						if(alerts.length()>0)
						{
							JSONObject alertDetail=null;
							try {
								alertDetail=alerts.getJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (listener != null && alertDetail!=null) {
								AlertItemData	alert = AlertItemData.createInstance(alertDetail);
								listener.receiveHandleSuccessEvent(
										BusinessEvent.newSuccessEvent(requestCode, alert));
							}

						}
					}
			

					@Override
					public void onHandleFailure(int statusCode, String msg, Object object) {
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg, Object object) {
						
					}
				});
	}
	
	
	/**将告警当前状态映射为处理后的状态
	 * */
	private int mapAlertStatus(int oldStatus){
		// Status 0 and 2 map to 5 and status 3 maps to 4. Any other value keeps the default 5.
		int newStatus=5;
		switch (oldStatus) {
		case 0:newStatus=5;
			
			break;
			
		case 2: newStatus=5;break;
		
		case 3:newStatus=4;break;
		
		}
		return newStatus;
		
		
	}
	
	public void handleAlert(final int requestCode,final AlertItemData alertItem,String note){
		final int status=mapAlertStatus(alertItem.getStatus());
		WebServiceInterface.requestService(
				605,
				WebServiceInterface.newMrgAlertHandle(alertItem.getAlertId(), status,
						"", note),
				new TDHttpRequestHandler() {
			
		@Override
		public void onHandleSuccess(String msg, Object obj) {
			// The local item changes only here, so a rejected or failed request leaves its old
			// status.
			alertItem.setStatus(status);
			if (listener != null) {
				listener.receiveHandleSuccessEvent(BusinessEvent
						.newSuccessEvent(requestCode));
			}
		}

		@Override
		public void onHandleFailure(int statusCode, String msg, Object obj) {
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String msg, Object obj) {
			
		}
		});
	}

	
	public void addNewAlert(int requestCode,String alertTitle, String alertContent,
			String position){
		// Here the caller's requestCode is also used as the service code, unlike the fixed codes
		// in the other calls.
		WebServiceInterface.requestService(
				requestCode,
				WebServiceInterface.newAlert(alertTitle, alertContent, position),
				new BusinessRequestHandler(requestCode));
	}
	
}
