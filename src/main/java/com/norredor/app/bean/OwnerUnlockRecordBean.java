/*
 * Models one door-unlock log entry that Gson parses from server JSON. newInstanceList walks a
 * JSONArray, turns each element back into a string for Gson, and runs initBean. initBean gives
 * sex, record ID and unlock time a "0" default before the entry is collected. The getters then
 * parse those strings into ints, format the time through StringUtils, or split the image URL
 * string into a list.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开门记录实体类
 */
public class OwnerUnlockRecordBean implements IBean {
	/* 开门记录集合的这段数据是由服务器返回 */
	@SerializedName("app_id")
	public String appId;
	@SerializedName("owner_id")
	public String ownerId;
	@SerializedName("ac_id")
	public String acId;
	@SerializedName("owner_nickname")
	public String ownerNickname;
	@SerializedName("owner_name")
	public String ownerName;
	@SerializedName("ac_nick_name")
	public String acNickName;
	@SerializedName("owner_sex")
	public String ownerSex;
	@SerializedName("house_id")
	public String houseId;
	@SerializedName("community_id")
	public String communityId;
	@SerializedName("ac_node_id")
	public String acNodeId;
	@SerializedName("ac_status_id")
	public String acStatusId;
	@SerializedName("qr_code")
	public String qrCode;
	@SerializedName("centre")
	public String centre;
	@SerializedName("ac_code")
	public String acCode;
	@SerializedName("authorize_code")
	public String authorizeCode;
	@SerializedName("owner_date_of_birth")
	public String ownerDateOfBirth;
	@SerializedName("is_disable")
	public String isDisable;
	@SerializedName("ac_building_num")
	public String acBuildingNum;
	@SerializedName("identity_card")
	public String identityCard;
	@SerializedName("ac_desc")
	public String acDesc;
	@SerializedName("owner_phone")
	public String ownerPhone;
	@SerializedName("owner_is_disable")
	public String ownerIsDisable;
	@SerializedName("available_points")
	public String availablePoints;
	@SerializedName("freeze_points")
	public String freezePoints;
	@SerializedName("ac_ip")
	public String acIp;
	@SerializedName("ac_port")
	public String acPort;
	@SerializedName("regist_time")
	public String registTime;
	/**
	 * The server's ac_log_id is stored here as recordId, and getRecordId parses it as an int.
	 */
	@SerializedName("ac_log_id")
	public String recordId;
	@SerializedName("ac_image_urls")
	public String acImageUrls;
	@SerializedName("manipulated_category_id")
	public String manipulatedCategoryId;
	@SerializedName("manipulated_category_name")
	public String manipulatedCategoryName;
	@SerializedName("manipulated_category_desc")
	public String manipulatedCategoryDesc;
	@SerializedName("is_unlock_success")
	public String isUnlockSuccess;
	@SerializedName("unlocking_time")
	public String unlockingTime;
	@SerializedName("ac_speech")
	public String acSpeech;
	@SerializedName("ac_video")
	public String acVideo;
	/**
	 * Kept as the raw string from the server; none of this class's methods read it.
	 */
	@SerializedName("has_next")
	public String hasNext;
	@SerializedName("owner_avatar")
	public String ownerVatar;

	/**
	 * One static parser shared by every newInstanceList call.
	 */
	private static Gson gson = new Gson();

	@Override
	public void initBean() {
		/* 初始化默认的值 */
		ownerSex = StringUtils.isEmptyString(ownerSex) ? "0" : ownerSex;
		// The "0" defaults let getRecordId and getUserSex parse an int instead of throwing on an
		// empty value. getUnlockDate passes "0" on to StringUtils.formatTime when no time was
		// sent.
		recordId = StringUtils.isEmptyString(recordId) ? "0" : recordId;
		unlockingTime = StringUtils.isEmptyString(unlockingTime) ? "0" : unlockingTime;
	}

	/**
	 * 返回服务器给的一个小区开门记录的列表,每个元素都是一条开门记录
	 */
	public static ArrayList<OwnerUnlockRecordBean> newInstanceList(JSONArray ownerRecordArray) {
		ArrayList<OwnerUnlockRecordBean> unlockRecordList = new ArrayList<OwnerUnlockRecordBean>();
		int listSize = ownerRecordArray.length();
		OwnerUnlockRecordBean ownerUnlockRecord;
		JSONObject ownerUnlockObject;
		// An element that is not a JSON object raises JSONException; its stack trace is printed
		// and it is skipped, so the list can be shorter than the array. For example, three
		// elements where index 1 is a plain string give two records.
		for (int index = 0; index < listSize; index++) {
			try {
				ownerUnlockObject = ownerRecordArray.getJSONObject(index);
				ownerUnlockRecord = gson.fromJson(ownerUnlockObject.toString(), OwnerUnlockRecordBean.class);
				ownerUnlockRecord.initBean();
				unlockRecordList.add(ownerUnlockRecord);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return unlockRecordList;
	}

	public int getRecordId() {
		// Throws NumberFormatException for an ID that is not a plain integer, e.g. "12a".
		return Integer.parseInt(recordId);
	}

	public String getUserName() {
		return ownerName;
	}

	public int getUserSex() {
		return Integer.parseInt(ownerSex);
	}

	public String getUnlockDoor() {
		return acNickName;
	}

	public String getUnlockDate() {
		return StringUtils.formatTime(unlockingTime);
	}

	public ArrayList<String> getUnlockImages() {
		ArrayList<String> imageUrl = new ArrayList<String>();
		// Each piece from StringUtils.split becomes one URL, in the same order. An empty or
		// missing value gives an empty list, never null.
		if (!StringUtils.isEmptyString(acImageUrls)) {
			String[] unlockImages = StringUtils.split(acImageUrls);
			for (int index = 0; index < unlockImages.length; index++) {
				imageUrl.add(unlockImages[index]);
			}

		}
		return imageUrl;
	}

}
