/*
 * Maps a user-authorization record from JSON onto public string fields and normalizes some of them
 * after parsing. initBean replaces empty values with "0" so later code sees numeric-looking text.
 * newInstanceList uses the shared static Gson to turn each object of a JSONArray into an
 * AuthoUserBean and runs that bean's initBean before adding it.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthoParentBean implements IBean{

	
	/**
	 * One Gson instance is shared by every call to newInstanceList.
	 */
	private static Gson gson = new Gson();
	
	//授权用户信息
	@SerializedName("authorize_owner_id")
	public String authorizeOwnerId;
	@SerializedName("boc_id")
	public String bocId;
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
	@SerializedName("owner_sex")
	public String ownerSex;
	@SerializedName("owner_date_of_birth")
	public String ownerDateOfBirth;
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
	
	/**
	 * Gson does not run this, so it must be called after parsing. An empty bocId, ownerSex or
	 * approveTime becomes "0", while the other fields stay as parsed.
	 */
	@Override
	public void initBean() {
		
		bocId = StringUtils.isEmptyString(bocId) ? "0" : bocId;
		ownerSex = StringUtils.isEmptyString(ownerSex)?"0":ownerSex;
		approveTime = StringUtils.isEmptyString(approveTime)?"0":approveTime;
		
	}

	
	/**
	 * Each element is parsed as AuthoUserBean, so the list gets AuthoUserBean's normalization
	 * rather than this class's.
	 */
	public static ArrayList<AuthoUserBean> newInstanceList(JSONArray array){
		ArrayList<AuthoUserBean> list = new ArrayList<AuthoUserBean>();
		
		AuthoUserBean userBean;
		// The size is read once before the loop. An element that is not a JSON object throws
		// JSONException, which is printed and skipped, so three elements with one bad one give two
		// beans. An empty array yields an empty list.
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
