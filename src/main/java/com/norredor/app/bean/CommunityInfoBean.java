/*
 * Maps one community record from JSON into public string fields and accepts two key styles. Older
 * snake_case keys land directly on the public fields, while newer camelCase keys land on private
 * fields ending in "New". initBean copies each non-empty newer value over its older counterpart,
 * runs initBean on the nested houses, and fills five count fields with "0" when they are empty.
 * Both newInstanceList overloads parse through one shared static Gson and call initBean on every
 * bean, so callers can read only the older-named fields. getTmpAutoDoorList then collects door
 * beans from the house list, which initBean may have replaced.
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

public class CommunityInfoBean implements IBean {
    /**
     * Filled only from the "ac_count" key: initBean neither overrides nor defaults it, so it stays
     * null when that key is absent.
     */
    @SerializedName(value="ac_count")
    public String doorCount;

    @SerializedName(value="accessLogCount")
    public String accessLogCount;

    /**
     * Like doorCount and houseCount, this is filled only from its older key and gets no "0"
     * default.
     */
    @SerializedName(value="business_owner_count")
    public String ownerCount;

    @SerializedName(value="childrenCount")
    public String childrenCount;

    /**
     * Not fed by "ownerHouseCount": initBean sends that newer value to propertyCount, so
     * houseCount keeps only the "house_count" value.
     */
    @SerializedName(value="house_count")
    public String houseCount;

    @SerializedName(value="parentCount")
    public String parentCount;

    @SerializedName(value="propertyCount")
    public String propertyCount;

    /**
     * initBean overwrites this with communityPropertyIDNew whenever that value is non-empty.
     */
    @SerializedName(value="property_id")
    public String property_id;

    @SerializedName(value="repairCount")
    public String repairCount;

    @SerializedName(value="community_id")
    public String communityId;

    @SerializedName(value="community_addr")
    public String communityAddr;

    @SerializedName(value = "community_developer_id")
    public String communityDeveloperId;

    /**
     * communityName and isDisable have no newer-key counterpart, so only their snake_case keys
     * ever fill them.
     */
    @SerializedName(value="community_name")
    public String communityName;

    @SerializedName(value = "community_short_name")
    public String communitShortName;

    @SerializedName(value = "community_node_id")
    public String communityNodeId;

    @SerializedName(value = "community_phone")
    public String communityPhone;

    @SerializedName(value="community_is_disable")
    public String isDisable;

    /**
     * initBean replaces this whole list with houseListNew when that list is non-empty;
     * getTmpAutoDoorList reads from here.
     */
    @SerializedName(value="house_info")
    public ArrayList<HouseBean> houseInfoList;

    /**
     * The private fields from here on receive values only under the newer camelCase keys, and
     * initBean copies each of them into its older-named public field. adminGID is the exception:
     * it is public, and nothing copies it anywhere.
     */
    @SerializedName("communityAddress")
    private String communityAddressNew;
    @SerializedName("communityDeveloperID")
    private String communityDeveloperIDNew;
    @SerializedName("communityID")
    private String communityIDNew;
    @SerializedName("communityNodeID")
    private String communityNodeIDNew;
    @SerializedName("communityPhone")
    private String communityPhoneNew;
    @SerializedName("communityPropertyID")
    private String communityPropertyIDNew;
    @SerializedName("communityShortName")
    private String communityShortNameNew;
    @SerializedName("adminGID")
    public String adminGID;
    @SerializedName("houseList")
    private ArrayList<HouseBean> houseListNew;
    @SerializedName("ownerAcCount")
    private String ownerAcCountNew;
    @SerializedName("ownerAcLogCount")
    private String ownerAcLogCountNew;
    @SerializedName("ownerChildCount")
    private String ownerChildCountNew;
    @SerializedName("ownerHouseCount")
    private String ownerHouseCountNew;
    @SerializedName("ownerParentCount")
    private String ownerParentCountNew;
    @SerializedName("ownerRepairCount")
    private String ownerRepairCountNew;
    /**
     * Shared by both newInstanceList overloads. setGson swaps it for every later parse in the
     * class, not for a single instance.
     */
    private static Gson gson = new Gson();

    // Copies non-empty values from the newer field names over the older ones and defaults counts to "0".
    @Override
    public void initBean() {
        // A newer value wins only when it is non-empty. With communityId "7" and communityIDNew
        // "12" the result is "12"; with communityIDNew empty, "7" is kept.
        if(!StringUtils.isEmptyString(communityAddressNew)){
            communityAddr = communityAddressNew;
        }
        if(!StringUtils.isEmptyString(communityDeveloperIDNew)){
            communityDeveloperId = communityDeveloperIDNew;
        }
        if(!StringUtils.isEmptyString(communityIDNew)){
            communityId = communityIDNew;
        }
        if(!StringUtils.isEmptyString(communityNodeIDNew)){
            communityNodeId = communityNodeIDNew;
        }
        if(!StringUtils.isEmptyString(communityPhoneNew)){
            communityPhone = communityPhoneNew;
        }
        if(!StringUtils.isEmptyString(communityPropertyIDNew)){
            property_id = communityPropertyIDNew;
        }
        if(!StringUtils.isEmptyString(communityShortNameNew)) {
            communitShortName = communityShortNameNew;
        }
        if(!StringUtils.isEmptyString(ownerAcCountNew)){

        }
        if(!StringUtils.isEmptyString(ownerAcLogCountNew)){
            accessLogCount = ownerAcLogCountNew;
        }
        if(!StringUtils.isEmptyString(ownerChildCountNew)){
            childrenCount = ownerChildCountNew;
        }
        // Note the cross-mapping: "ownerHouseCount" ends up in propertyCount, not houseCount.
        if(!StringUtils.isEmptyString(ownerHouseCountNew)){
            propertyCount = ownerHouseCountNew;
        }
        if(!StringUtils.isEmptyString(ownerParentCountNew)){
            parentCount = ownerParentCountNew;
        }
        if(!StringUtils.isEmptyString(ownerRepairCountNew)){
            repairCount = ownerRepairCountNew;
        }
        // Each nested house is initialised before the list is adopted, so readers of houseInfoList
        // see houses whose newer keys are already copied over. The same list object is assigned,
        // not a copy. An empty houseList leaves the list parsed from "house_info" in place.
        if(!StringUtils.isEmptyCollection(houseListNew)){
            for (HouseBean houseBean : houseListNew) {
                houseBean.initBean();
            }
            houseInfoList = houseListNew;
        }

        // The defaults run after the copies above, so they fill only what neither key supplied.
        // repairCount null with ownerRepairCountNew "" ends as "0", while ownerRepairCountNew "3"
        // ends as "3". Only these five counts get a default.
        accessLogCount = StringUtils.isEmptyString(accessLogCount)?"0":accessLogCount;
        childrenCount = StringUtils.isEmptyString(childrenCount)?"0":childrenCount;
        parentCount = StringUtils.isEmptyString(parentCount)?"0":parentCount;
        propertyCount = StringUtils.isEmptyString(propertyCount)?"0":propertyCount;
        repairCount = StringUtils.isEmptyString(repairCount)?"0":repairCount;
    }

    /**
     * Parses a JSON array string with the shared Gson and initialises each bean. The loop is
     * skipped when the result is empty, and whatever Gson returns is passed back unchanged. Gson
     * parse errors are not caught here and reach the caller.
     */
    public static ArrayList<CommunityInfoBean> newInstanceList(String jsonString){
        ArrayList<CommunityInfoBean> beanList = gson.fromJson(jsonString, new TypeToken<ArrayList<CommunityInfoBean>>(){}.getType());
        if(!StringUtils.isEmptyCollection(beanList)){
            for (CommunityInfoBean bean:beanList){
                bean.initBean();
            }
        }
        return beanList;
    }

    /**
     * Parses element by element. An element that getJSONObject cannot return as an object raises
     * JSONException, which is printed and skipped, so the result can be shorter than the input.
     * Gson's own exceptions are not JSONException and are not caught.
     */
    public static ArrayList<CommunityInfoBean> newInstanceList(JSONArray jsonArray){
        ArrayList<CommunityInfoBean> beans = new ArrayList<>();
        int length = jsonArray.length();
        for(int i = 0; i < length; i++){
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CommunityInfoBean bean = gson.fromJson(jsonObject.toString(), CommunityInfoBean.class);
                bean.initBean();
                beans.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * These accessors act on the static parser shared by every CommunityInfoBean, so a replacement
     * affects all later newInstanceList calls.
     */
    public static Gson getGson() {
        return gson;
    }

    public static void setGson(Gson gson) {
        CommunityInfoBean.gson = gson;
    }

    /**
     * Builds a fresh list of the door beans attached to houses whose tmpAcIdNew is empty and whose
     * acInfo is set. Returns an empty list when houseInfoList is empty.
     */
    public ArrayList<DoorBean> getTmpAutoDoorList(){
        ArrayList<DoorBean> doorInfoList = new ArrayList<>();
        if(!StringUtils.isEmptyCollection(houseInfoList)){
            for (HouseBean houseBean:houseInfoList){
                if(StringUtils.isEmptyString(houseBean.tmpAcIdNew) && houseBean != null && houseBean.acInfo != null){
                    // Writes into the house's own DoorBean, so the label also shows through the
                    // house. Calling this again after house names change overwrites the earlier
                    // label.
                    houseBean.acInfo.mHouseName = houseBean.nodeName;
                    doorInfoList.add(houseBean.acInfo);
                }
            }
        }
        return doorInfoList;
    }

    /**
     * A value set through an accessor on an older-named field is overwritten by a later initBean
     * call if the matching newer field is non-empty.
     */
    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityAddr() {
        return communityAddr;
    }

    public void setCommunityAddr(String communityAddr) {
        this.communityAddr = communityAddr;
    }

    public String getCommunityDeveloperId() {
        return communityDeveloperId;
    }

    public void setCommunityDeveloperId(String communityDeveloperId) {
        this.communityDeveloperId = communityDeveloperId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunitShortName() {
        return communitShortName;
    }

    public void setCommunitShortName(String communitShortName) {
        this.communitShortName = communitShortName;
    }

    public String getCommunityNodeId() {
        return communityNodeId;
    }

    public void setCommunityNodeId(String communityNodeId) {
        this.communityNodeId = communityNodeId;
    }

    public String getCommunityPhone() {
        return communityPhone;
    }

    public void setCommunityPhone(String communityPhone) {
        this.communityPhone = communityPhone;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(String doorCount) {
        this.doorCount = doorCount;
    }

    public String getAccessLogCount() {
        return accessLogCount;
    }

    public void setAccessLogCount(String accessLogCount) {
        this.accessLogCount = accessLogCount;
    }

    public String getOwnerCount() {
        return ownerCount;
    }

    public void setOwnerCount(String ownerCount) {
        this.ownerCount = ownerCount;
    }

    public String getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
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

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(String repairCount) {
        this.repairCount = repairCount;
    }

    public ArrayList<HouseBean> getHouseInfoList() {
        return houseInfoList;
    }

    public void setHouseInfoList(ArrayList<HouseBean> houseInfoList) {
        this.houseInfoList = houseInfoList;
    }

    /**
     * Setting a newer-key field does not change its older-named counterpart until initBean runs
     * again.
     */
    public String getCommunityAddressNew() {
        return communityAddressNew;
    }

    public void setCommunityAddressNew(String communityAddressNew) {
        this.communityAddressNew = communityAddressNew;
    }

    public String getCommunityDeveloperIDNew() {
        return communityDeveloperIDNew;
    }

    public void setCommunityDeveloperIDNew(String communityDeveloperIDNew) {
        this.communityDeveloperIDNew = communityDeveloperIDNew;
    }

    public String getCommunityIDNew() {
        return communityIDNew;
    }

    public void setCommunityIDNew(String communityIDNew) {
        this.communityIDNew = communityIDNew;
    }

    public String getCommunityNodeIDNew() {
        return communityNodeIDNew;
    }

    public void setCommunityNodeIDNew(String communityNodeIDNew) {
        this.communityNodeIDNew = communityNodeIDNew;
    }

    public String getCommunityPhoneNew() {
        return communityPhoneNew;
    }

    public void setCommunityPhoneNew(String communityPhoneNew) {
        this.communityPhoneNew = communityPhoneNew;
    }

    public String getCommunityPropertyIDNew() {
        return communityPropertyIDNew;
    }

    public void setCommunityPropertyIDNew(String communityPropertyIDNew) {
        this.communityPropertyIDNew = communityPropertyIDNew;
    }

    public String getCommunityShortNameNew() {
        return communityShortNameNew;
    }

    public void setCommunityShortNameNew(String communityShortNameNew) {
        this.communityShortNameNew = communityShortNameNew;
    }

    /**
     * adminGID is read only under the "adminGID" key, and initBean never copies or defaults it.
     */
    public String getAdminGID() {
        return adminGID;
    }

    public void setAdminGID(String adminGID) {
        this.adminGID = adminGID;
    }

    public ArrayList<HouseBean> getHouseListNew() {
        return houseListNew;
    }

    public void setHouseListNew(ArrayList<HouseBean> houseListNew) {
        this.houseListNew = houseListNew;
    }

    public String getOwnerAcCountNew() {
        return ownerAcCountNew;
    }

    public void setOwnerAcCountNew(String ownerAcCountNew) {
        this.ownerAcCountNew = ownerAcCountNew;
    }

    public String getOwnerAcLogCountNew() {
        return ownerAcLogCountNew;
    }

    public void setOwnerAcLogCountNew(String ownerAcLogCountNew) {
        this.ownerAcLogCountNew = ownerAcLogCountNew;
    }

    public String getOwnerChildCountNew() {
        return ownerChildCountNew;
    }

    public void setOwnerChildCountNew(String ownerChildCountNew) {
        this.ownerChildCountNew = ownerChildCountNew;
    }

    public String getOwnerHouseCountNew() {
        return ownerHouseCountNew;
    }

    public void setOwnerHouseCountNew(String ownerHouseCountNew) {
        this.ownerHouseCountNew = ownerHouseCountNew;
    }

    public String getOwnerParentCountNew() {
        return ownerParentCountNew;
    }

    public void setOwnerParentCountNew(String ownerParentCountNew) {
        this.ownerParentCountNew = ownerParentCountNew;
    }

    public String getOwnerRepairCountNew() {
        return ownerRepairCountNew;
    }

    public void setOwnerRepairCountNew(String ownerRepairCountNew) {
        this.ownerRepairCountNew = ownerRepairCountNew;
    }
}
