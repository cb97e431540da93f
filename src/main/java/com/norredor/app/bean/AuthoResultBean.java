/*
 * Holds the four identifiers returned after an authorization, parsed from a JSON string by
 * newInstance with a shared Gson; initBean does nothing, so the fields keep exactly what Gson set.
 */
package com.norredor.app.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 授权结果
 */
public class AuthoResultBean implements IBean {

	private static Gson gson = new Gson();
	@SerializedName("aut_bo_id")
	public String autBoId;
	@SerializedName("bo_id")
	public String boId;
	@SerializedName("com_id")
	public String comId;
	@SerializedName("house_id")
	public String houseId;
	@Override
	public void initBean() {
		
	}
	
	
	public static AuthoResultBean newInstance(String json){
		return gson.fromJson(json, AuthoResultBean.class);
	}
}
