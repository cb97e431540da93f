/*
 * Represents an authorized user together with house, community and points details, filled by Gson
 * from the keys named in the SerializedName annotations. Two factories build lists: one parses a
 * whole JSON array string in a single Gson call, and the other walks a JSONArray element by
 * element. Both then call initBean on each bean, which swaps an empty bocId or ownerSex for "0".
 * Beans built any other way skip that step unless the caller runs initBean itself.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权用户
 */
public class AuthoUserBean implements IBean {
	
	/**
	 * Static and shared by both factories, so parsing needs no new Gson per call.
	 */
	private static Gson gson = new Gson();
	
	// 用户房屋信息
	@SerializedName("app_id")
	public String appId;
	@SerializedName("bo_num")
	public String boNum;
	@SerializedName("available_points")
	public String availablePoints;
	@SerializedName("boc_id")
	public String bocId;
	@SerializedName("freeze_points")
	public String freezePoints;
	@SerializedName("community_name")
	public String communityName;
	@SerializedName("community_short_name")
	public String communityShortName;
	@SerializedName("community_addr")
	public String communityAddr;
	@SerializedName("house_id")
	public String houseId;
	@SerializedName("house_num")
	public String houseNum;
	@SerializedName("house_floor")
	public String houseFloor;
	@SerializedName("house_cat_id")
	public String houseCatId;
	@SerializedName("house_cat_name")
	public String houseCatName;
	@SerializedName("owner_id")
	public String ownerId;
	@SerializedName("owner_name")
	public String ownerName;
	@SerializedName("owner_phone")
	public String ownerPhone;
	@SerializedName("house_sta_id")
	public String houseStaId;
	@SerializedName("house_sta_name")
	public String houseStaName;
	@SerializedName("community_phone")
	public String communityPhone;
	@SerializedName("community_id")
	public String communityId;
	@SerializedName("relationship_id")
	public String relationshipId;
	@SerializedName("relationship_is_disable")
	public String relationshipIsDisable;
	@SerializedName("is_confirmation")
	public String isConfirmation;
	@SerializedName("is_accept_call")
	public String isAcceptCall;
	@SerializedName("identity_card")
	public String identityCard;
	@SerializedName("owner_sex")
	public String ownerSex;
	@SerializedName("owner_date_of_birth")
	public String ownerDateOfBirth;
	@SerializedName("owner_avatar")
	public String ownerAvatar;
	@SerializedName("owner_nickname")
	public String ownerNickname;
	@SerializedName("regist_time")
	public String registTime;
	@SerializedName("owner_login_time")
	public String ownerLoginTime;
	@SerializedName("owner_login_num")
	public String ownerLoginNum;
	@SerializedName("disable_time")
	public String disableTime;
	@SerializedName("approve_status_id")
	public String approveStatusId;
	@SerializedName("approve_time")
	public String approveTime;
	@SerializedName("category_name")
	public String categoryName;
	@SerializedName("tel")
	public String tel;
	@SerializedName("house_status_start_time")
	public String houseStatusStartTime;
	@SerializedName("house_status_end_time")
	public String houseStatusEndTime;
	@SerializedName("is_disable")
	public String isDisable;
	@SerializedName("category_desc")
	public String categoryDesc;
	@SerializedName("owner_is_disable")
	public String ownerIsDisable;
	
	@SerializedName("authorize_owner_id")
	public String authorizeOwnerId;

	/**
	 * Gson fills the fields by reflection without calling this, so each factory calls it
	 * afterwards. Unlike AuthoParentBean, approveTime is left as parsed.
	 */
	@Override
	public void initBean() {
		bocId = StringUtils.isEmptyString(bocId) ? "0" : bocId;
		ownerSex = StringUtils.isEmptyString(ownerSex)?"0":ownerSex;
	} 
	
	public static ArrayList<AuthoUserBean> newInstanceList(String json){
		// parse with the element type so the list really holds AuthoUserBean objects
		ArrayList<AuthoUserBean> list = gson.fromJson(json, new TypeToken<ArrayList<AuthoUserBean>>(){}.getType());
		// The beans are normalized only when StringUtils.isEmptyCollection reports the list as
		// non-empty; otherwise Gson's result is handed back unchanged.
		if(!StringUtils.isEmptyCollection(list)){
			for(AuthoUserBean userBean: list){
				userBean.initBean();
			}
		}
		return list;
	}
	
	public static ArrayList<AuthoUserBean> newInstanceList(JSONArray array){
		ArrayList<AuthoUserBean> list = new ArrayList<AuthoUserBean>();
		
		AuthoUserBean userBean;
		// Each JSONObject is turned back into text and parsed on its own, so a bad element costs
		// only itself. A JSONException from getJSONObject is printed and the loop continues, so an
		// array whose second of three elements is a number gives two beans.
		for(int i = 0, size = array.length() ; i < size ; i++){
			try {
				JSONObject object = array.getJSONObject(i);
				userBean = gson.fromJson(object.toString(), AuthoUserBean.class);
				userBean.initBean();
				list.add(userBean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
