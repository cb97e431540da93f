/*
 * Holds the owner's account data that Gson parses from a server JSON response, and normalises it.
 * newInstance parses the string and then calls initBean. initBean copies any non-empty
 * businessOwner* values over the owner_* fields, turns communityList into the communityInfo map,
 * initialises each door and appends one more, and puts "0" in place of empty count strings. The
 * accessors read these normalised fields: getSex parses sex as an int, getJPushTag splits the tag
 * string into a set, and getDoorInfo searches the door list by acId. An object built by hand needs
 * initBean before getSex is safe, because Integer.parseInt throws NumberFormatException on a null
 * sex.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class OwnerInfoBean implements IBean {

	/* 用户账号信息,这段数据是由服务器返回 */
	@SerializedName("owner_id")
	public String ownerId;
	// 生日
	@SerializedName("owner_date_of_birth")
	public String birthday;
	// 姓名
	@SerializedName("owner_name")
	public String name;
	// 昵称
	@SerializedName("owner_nickname")
	public String nickName;
	// 头像
	@SerializedName("owner_avatar")
	public String avatar;
	// 性别
	@SerializedName("owner_sex")
	public String sex;
	// 电话
	@SerializedName("owner_phone")
	public String phone;
	// 身份证
	@SerializedName("identity_card")
	public String idCard;
	// 注册时间
	@SerializedName("regist_time")
	public String registTime;
	// alias用于jpush
	@SerializedName("jp_alias")
	public String appId;
	// 用于jpush
	@SerializedName("jp_tag")
	private String jpushTag;
	// 剩余积分
	@SerializedName("available_points")
	public String availablePoints;
	// 我们的孩子
	@SerializedName("childrenCount")
	public String childrenCount;
	// 我参与的维修
	@SerializedName("repairCount")
	public String repairCount;
	/**
	 * A count string from the server; initBean sets it to "0" when it is empty.
	 */
	@SerializedName("parentCount")
	public String parentCount;
	// 我的物业
	@SerializedName("propertyCount")
	public String propertyCount;
	// 我的通行记录
	@SerializedName("accessLogCount")
	public String accessLogCount;

	/**
	 * Communities keyed by communityId. The map is filled either straight from com_info or from
	 * communityList in initBean, or from both; an entry from communityList replaces a com_info
	 * entry that has the same ID.
	 */
	@SerializedName("com_info")
	public HashMap<String, CommunityInfoBean> communityInfo;


	/**
	 * The private businessOwner* fields hold the newer response keys. Nothing outside initBean and
	 * their own accessors reads them; initBean copies each one into the matching public field when
	 * it is non-empty.
	 */
	@SerializedName("businessOwnerAPPID")
	private String businessOwnerAPPIDNew;
	@SerializedName("businessOwnerAvatar")
	private String businessOwnerAvatarNew;
	@SerializedName("businessOwnerBirthday")
	private String businessOwnerBirthdayNew;
	@SerializedName("businessOwnerID")
	private String businessOwnerIDNew;
	@SerializedName("businessOwnerIdentityCard")
	private String businessOwnerIdentityCardNew;
	@SerializedName("businessOwnerJpTag")
	private String businessOwnerJpTagNew;
	@SerializedName("businessOwnerName")
	private String businessOwnerNameNew;
	@SerializedName("businessOwnerNickName")
	private String businessOwnerNickNameNew;
	@SerializedName("businessOwnerPhone")
	private String businessOwnerPhoneNew;
	@SerializedName("businessOwnerRegistTime")
	private String businessOwnerRegistTimeNew;

	private int businessOwnerSex;

	/**
	 * List form of the communities. initBean merges it into communityInfo; the list itself is left
	 * as it is.
	 */
	@SerializedName("communityList")
	private ArrayList<CommunityInfoBean> communityListNew;

	/**
	 * Door list that getAllDoorList returns and getDoorInfo searches. After initBean it holds one
	 * extra door at the end whenever the server list was non-empty.
	 */
	@SerializedName("acList")
	private ArrayList<DoorBean> acListNew;

	/**
	 * Read straight from the token key; initBean never changes it.
	 */
	@SerializedName("token")
	public String token;



	/**
	 * Static, so it is shared by every newInstance call; setGson replaces the parser for all calls
	 * made after it.
	 */
	private static Gson gson = new Gson();

	@Override
	public void initBean() {
		// Each newer value overrides the older field only when StringUtils.isEmptyString reports
		// it non-empty. A missing or empty new key therefore keeps the owner_* value, e.g.
		// businessOwnerName "" leaves name as owner_name gave it.
		if (!StringUtils.isEmptyString(businessOwnerAPPIDNew)) {
			appId=businessOwnerAPPIDNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerAvatarNew)) {
			avatar =businessOwnerAvatarNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerBirthdayNew)) {
			birthday=businessOwnerBirthdayNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerIDNew)) {
			ownerId=businessOwnerIDNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerIdentityCardNew)) {
			idCard=businessOwnerIdentityCardNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerJpTagNew)) {
			jpushTag=businessOwnerJpTagNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerNameNew)) {
			name=businessOwnerNameNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerNickNameNew)) {
			nickName=businessOwnerNickNameNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerPhoneNew)) {
			phone=businessOwnerPhoneNew;
		}
		if (businessOwnerSex != 0) {
			sex=businessOwnerSex+"";
		}
		if (!StringUtils.isEmptyString(businessOwnerRegistTimeNew)) {
			registTime=businessOwnerRegistTimeNew;
		}
		if (!StringUtils.isEmptyString(businessOwnerRegistTimeNew)) {
			registTime=businessOwnerRegistTimeNew;
		}


		// The map is created only when com_info was absent. Each community runs its own initBean
		// before its communityId is used as the key, so with two entries sharing an ID the later
		// one in the list wins.
		if (!StringUtils.isEmptyCollection(communityListNew)) {
			if (communityInfo==null) {
				communityInfo=new HashMap<String, CommunityInfoBean>();
			}
			for (CommunityInfoBean communityInfoBean : communityListNew) {
				communityInfoBean.initBean();
				communityInfo.put(communityInfoBean.communityId,communityInfoBean);
			}
		}
		// The extra door is added after the loop, so its own initBean is never called. It is added
		// only when the server returned at least one door; an empty or missing list gets nothing.
		if (!StringUtils.isEmptyCollection(acListNew)) {
			for (DoorBean doorBean : acListNew) {
				doorBean.initBean();
			}
			// 新接口没有返回该应用的门禁，这里补充一个固定ID的门禁
			DoorBean doorBean=new DoorBean();
			doorBean.appId="1551410090600000";
			acListNew.add(doorBean);

		}

		// 需要数字的话，初始化为0
		// 用户的账户余额相关的，这些字符串类型数据也应该是数字，这里做下初始化，防止出错
		accessLogCount = StringUtils.isEmptyString(accessLogCount) ? "0" : accessLogCount;
		childrenCount = StringUtils.isEmptyString(childrenCount) ? "0" : childrenCount;
		parentCount = StringUtils.isEmptyString(parentCount) ? "0" : parentCount;
		propertyCount = StringUtils.isEmptyString(propertyCount) ? "0" : propertyCount;
		repairCount = StringUtils.isEmptyString(repairCount) ? "0" : repairCount;
		// With the "0" default, getSex returns 0 rather than throwing when neither sex key was
		// given.
		sex = StringUtils.isEmptyString(sex) ? "0" : sex;
		availablePoints = StringUtils.isEmptyString(availablePoints) ? "0" : availablePoints;
	}

	/**
	 * Parses and then normalises in one step, so an object returned from here has already had
	 * initBean applied.
	 */
	public static OwnerInfoBean newInstance(String jsonString) {
		OwnerInfoBean ownerInfoBean = gson.fromJson(jsonString, OwnerInfoBean.class);
		ownerInfoBean.initBean();
		return ownerInfoBean;
	}

	/**
	 * Builds a new set on each call, so changing it does not touch jpushTag. An empty tag string
	 * gives an empty set; otherwise the pieces from StringUtils.split go into the set, and
	 * duplicate tags collapse to one.
	 */
	public HashSet<String> getJPushTag() {
		HashSet<String> jpTagSet;
		if (StringUtils.isEmptyString(jpushTag)) {
			jpTagSet = new HashSet<String>();
		} else {
			String[] jpTagArray = StringUtils.split(jpushTag);
			jpTagSet = new HashSet<String>(Arrays.asList(jpTagArray));
		}
		return jpTagSet;
	}

	public int getSex() {
		// The value must be a plain integer string: "1" gives 1, while a value such as "1.0"
		// throws NumberFormatException.
		int userSex = Integer.parseInt(sex);
		return userSex;
	}

	public int getInfoProgess() {
		// Starts at 1 of 6 steps, and each of the five filled fields below adds one. Integer
		// division truncates the percentage: with nothing filled 1*100/6 = 16, with nickname and
		// phone filled 3*100/6 = 50, and with all five filled 6*100/6 = 100.
		int progress = 1;
		if (!StringUtils.isEmptyString(nickName)) {
			progress++;
		}
		if (!StringUtils.isEmptyString(name)) {
			progress++;
		}

		if (!StringUtils.isEmptyString(birthday)) {
			progress++;
		}

		if (!StringUtils.isEmptyString(idCard)) {
			progress++;
		}
		if (!StringUtils.isEmptyString(phone)) {
			progress++;
		}
		return progress * 100 / 6;
	}

	/**
	 * 获取可用积分，去掉末尾的".00"，显示不带小数点的纯整数
	 */
	public String getAvailablePoints() {
		// An empty value is stored back as "0" as well as returned. replace removes every ".00" in
		// the string, so "120.00" gives "120" while "120.50" comes back unchanged.
		if (StringUtils.isEmptyString(availablePoints))
			availablePoints = "0";
		return availablePoints.replace(".00", "");
	}

	public DoorBean getDoorInfo(String acId) {
		DoorBean doorInfo;
		// Linear scan that keeps the first door whose acId equals the argument, ignoring case. The
		// result is null when the list is empty or missing, or when no door matches.
		if (!StringUtils.isEmptyCollection(acListNew)) {
			doorInfo = null;
			for (DoorBean door : acListNew) {
				if (door.acId.equalsIgnoreCase(acId)) {
					doorInfo = door;
					break;
				}
			}
		} else {
			doorInfo = null;
		}

		return doorInfo;
	}

	public ArrayList<DoorBean> getAllDoorList() {
		ArrayList<DoorBean> doorList;
		// The non-empty case returns the bean's own list, so a caller that adds or removes doors
		// changes what getDoorInfo later searches. The empty case returns a new list that is not
		// stored.
		if (!StringUtils.isEmptyCollection(acListNew)) {
			doorList = acListNew;
		} else {
			doorList = new ArrayList<DoorBean>();
		}
		return doorList;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setAvailablePoints(String availablePoints) {
		this.availablePoints = availablePoints;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getJpushTag() {
		return jpushTag;
	}

	public void setJpushTag(String jpushTag) {
		this.jpushTag = jpushTag;
	}

	public String getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(String childrenCount) {
		this.childrenCount = childrenCount;
	}

	public String getRepairCount() {
		return repairCount;
	}

	public void setRepairCount(String repairCount) {
		this.repairCount = repairCount;
	}

	public String getParentCount() {
		return parentCount;
	}

	public void setParentCount(String parentCount) {
		this.parentCount = parentCount;
	}

	public String getPropertyCount() {
		return propertyCount;
	}

	public void setPropertyCount(String propertyCount) {
		this.propertyCount = propertyCount;
	}

	public String getAccessLogCount() {
		return accessLogCount;
	}

	public void setAccessLogCount(String accessLogCount) {
		this.accessLogCount = accessLogCount;
	}

	/**
	 * Can be null when neither com_info nor communityList held any entries.
	 */
	public HashMap<String, CommunityInfoBean> getCommunityInfo() {
		return communityInfo;
	}

	public void setCommunityInfo(HashMap<String, CommunityInfoBean> communityInfo) {
		this.communityInfo = communityInfo;
	}


	public String getBusinessOwnerAPPIDNew() {
		return businessOwnerAPPIDNew;
	}

	public void setBusinessOwnerAPPIDNew(String businessOwnerAPPIDNew) {
		this.businessOwnerAPPIDNew = businessOwnerAPPIDNew;
	}

	public String getBusinessOwnerAvatarNew() {
		return businessOwnerAvatarNew;
	}

	public void setBusinessOwnerAvatarNew(String businessOwnerAvatarNew) {
		this.businessOwnerAvatarNew = businessOwnerAvatarNew;
	}

	public String getBusinessOwnerBirthdayNew() {
		return businessOwnerBirthdayNew;
	}

	public void setBusinessOwnerBirthdayNew(String businessOwnerBirthdayNew) {
		this.businessOwnerBirthdayNew = businessOwnerBirthdayNew;
	}

	public String getBusinessOwnerIDNew() {
		return businessOwnerIDNew;
	}

	public void setBusinessOwnerIDNew(String businessOwnerIDNew) {
		this.businessOwnerIDNew = businessOwnerIDNew;
	}

	public String getBusinessOwnerIdentityCardNew() {
		return businessOwnerIdentityCardNew;
	}

	public void setBusinessOwnerIdentityCardNew(String businessOwnerIdentityCardNew) {
		this.businessOwnerIdentityCardNew = businessOwnerIdentityCardNew;
	}

	public String getBusinessOwnerJpTagNew() {
		return businessOwnerJpTagNew;
	}

	public void setBusinessOwnerJpTagNew(String businessOwnerJpTagNew) {
		this.businessOwnerJpTagNew = businessOwnerJpTagNew;
	}

	public String getBusinessOwnerNameNew() {
		return businessOwnerNameNew;
	}

	public void setBusinessOwnerNameNew(String businessOwnerNameNew) {
		this.businessOwnerNameNew = businessOwnerNameNew;
	}

	public String getBusinessOwnerNickNameNew() {
		return businessOwnerNickNameNew;
	}

	public void setBusinessOwnerNickNameNew(String businessOwnerNickNameNew) {
		this.businessOwnerNickNameNew = businessOwnerNickNameNew;
	}

	public String getBusinessOwnerPhoneNew() {
		return businessOwnerPhoneNew;
	}

	public void setBusinessOwnerPhoneNew(String businessOwnerPhoneNew) {
		this.businessOwnerPhoneNew = businessOwnerPhoneNew;
	}

	public String getBusinessOwnerRegistTimeNew() {
		return businessOwnerRegistTimeNew;
	}

	public void setBusinessOwnerRegistTimeNew(String businessOwnerRegistTimeNew) {
		this.businessOwnerRegistTimeNew = businessOwnerRegistTimeNew;
	}


	public ArrayList<CommunityInfoBean> getCommunityListNew() {
		return communityListNew;
	}

	public void setCommunityListNew(ArrayList<CommunityInfoBean> communityListNew) {
		this.communityListNew = communityListNew;
	}

	public ArrayList<DoorBean> getAcListNew() {
		return acListNew;
	}

	public void setAcListNew(ArrayList<DoorBean> acListNew) {
		this.acListNew = acListNew;
	}

	public String getToken() {
		return token;
	}

	public int getBusinessOwnerSex() {
		return businessOwnerSex;
	}

	public void setBusinessOwnerSex(int businessOwnerSex) {
		this.businessOwnerSex = businessOwnerSex;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public static Gson getGson() {
		return gson;
	}

	/**
	 * Swaps the static parser for every OwnerInfoBean, including later newInstance calls.
	 */
	public static void setGson(Gson gson) {
		OwnerInfoBean.gson = gson;
	}
}
