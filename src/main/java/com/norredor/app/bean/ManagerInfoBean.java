/*
 * Holds a manager account and its community details, with a Gson key name on each field and
 * getters and setters for them. newInstance builds one from the newer login response but copies
 * only the user group of the first community, so every other field stays null. getRoleId turns
 * that group string into a numeric role and uses 2 when it is unset.
 */
package com.norredor.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 管理员信息
 */

public class ManagerInfoBean implements IBean {
    /**
     * 小区物业编号
     */
    @Expose
    @SerializedName("community_property_id")
    public String communityPropertyId;
    /**
     * 小区名称
     */
    @Expose
    @SerializedName("community_name")
    public String communityName;
    /**
     * 极光别名
     */
    @Expose
    @SerializedName("jp_alias")
    public String jpAlias;
    /**
     * 管理员密码
     */
    @Expose
    @SerializedName("admin_password")
    public String adminPassword;
    /**
     * 小区电话
     */
    @Expose
    @SerializedName("community_phone")
    public String communityPhone;
    /**
     * 是否禁用
     */
    @Expose
    @SerializedName("is_disable")
    public String isDisable;
    /**
     * 小区缩写
     */
    @Expose
    @SerializedName("community_short_name")
    public String communityShortName;
    /**
     * 小区导航树id
     */
    @Expose
    @SerializedName("community_node_id")
    public String communityNodeId;
    /**
     * Returned by getAdminNickName.
     */
    @Expose
    @SerializedName("admin_name")
    public String adminName;
    @Expose
    @SerializedName("community_id")
    public String communityId;
    @Expose
    @SerializedName("jp_tag")
    public String jpTag;
    @Expose
    @SerializedName("community_developer_id")
    public String communityDeveloperId;
    @Expose
    @SerializedName("app_id")
    public String appId;
    @Expose
    @SerializedName("admin_id")
    public String adminId;
    @Expose
    @SerializedName("community_addr")
    public String communityAddr;
    /**
     * 管理员所属用户组
     * 1:超级管理员；2:物业管理员；3:物业安保人员
     */
    @Expose
    @SerializedName("admin_gid")
    public String adminGid;
    /**
     * A text flag kept apart from adminGid; getRoleId reads only adminGid.
     */
    @Expose
    @SerializedName("admin_is_super")
    public String adminIsSuper;
    /**
     * Kept as the raw text from the JSON.
     */
    @Expose
    @SerializedName("last_login_time")
    public String lastLoginTime;

    /**
     * Reads index 0 of the community list, so that list must be non-null and non-empty, or a
     * NullPointerException or IndexOutOfBoundsException is thrown. Any later communities are
     * ignored, and only adminGid is set.
     */
    public static ManagerInfoBean newInstance(NCommunityInfoBean mInfo) {

        ManagerInfoBean mInfoBean = new ManagerInfoBean();
        //Role
        mInfoBean.setAdminGid(mInfo.getCommunityList().get(0).getAdminGID());

        return mInfoBean;
    }

    /**
     * No newer keys need remapping here, so the method does nothing.
     */
    @Override
    public void initBean() {

    }

    // 未设置用户组时按物业管理员处理
    public int getRoleId() {
        // Null or empty gives 2. Otherwise the text must be a plain integer: "3" gives 3, while
        // "abc" throws NumberFormatException.
        return TextUtils.isEmpty(adminGid) ? 2 : Integer.parseInt(adminGid);
    }

    public String getCommunityPropertyId() {
        return communityPropertyId;
    }

    public void setCommunityPropertyId(String communityPropertyId) {
        this.communityPropertyId = communityPropertyId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getJpAlias() {
        return jpAlias;
    }

    public void setJpAlias(String jpAlias) {
        this.jpAlias = jpAlias;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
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

    public String getCommunityShortName() {
        return communityShortName;
    }

    public void setCommunityShortName(String communityShortName) {
        this.communityShortName = communityShortName;
    }

    public String getCommunityNodeId() {
        return communityNodeId;
    }

    public void setCommunityNodeId(String communityNodeId) {
        this.communityNodeId = communityNodeId;
    }

    /**
     * Returns adminName; this class has no separate nickname field.
     */
    public String getAdminNickName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getJpTag() {
        return jpTag;
    }

    public void setJpTag(String jpTag) {
        this.jpTag = jpTag;
    }

    public String getCommunityDeveloperId() {
        return communityDeveloperId;
    }

    public void setCommunityDeveloperId(String communityDeveloperId) {
        this.communityDeveloperId = communityDeveloperId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCommunityAddr() {
        return communityAddr;
    }

    public void setCommunityAddr(String communityAddr) {
        this.communityAddr = communityAddr;
    }

    public String getAdminGid() {
        return adminGid;
    }

    /**
     * newInstance fills this from the login response, and getRoleId depends on it.
     */
    public void setAdminGid(String adminGid) {
        this.adminGid = adminGid;
    }

    public String getAdminIsSuper() {
        return adminIsSuper;
    }

    public void setAdminIsSuper(String adminIsSuper) {
        this.adminIsSuper = adminIsSuper;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }


}
