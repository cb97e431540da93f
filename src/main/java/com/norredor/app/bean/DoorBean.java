/*
 * Maps one access-door record from JSON and accepts two key styles. Snake_case keys fill the
 * public fields, and newer camelCase keys fill private fields that initBean copies into the public
 * ones when non-empty. Three static factories share one Gson: newInstance parses without initBean,
 * newInstanceList initialises every element, and newValidureInstanceList also keeps only doors
 * that pass the isDisable and appId checks. mHouseName is filled from outside by
 * CommunityInfoBean.getTmpAutoDoorList.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorBean implements IBean {
    @SerializedName(value = "ac_id")
    public String acId;
    @SerializedName(value = "ac_port")
    public String acPort;

    @SerializedName(value = "ac_nick_name")
    public String acNickName;

    @SerializedName(value = "ac_code")
    public String acCode;

    @SerializedName(value = "ac_ip")
    public String acIp;

    @SerializedName(value = "ac_desc")
    public String acDesc;
    @SerializedName(value = "ac_building_num")
    public String acBuildingNum;
    @SerializedName(value = "app_id")
    public String appId;
    @SerializedName(value = "centre")
    public String centre;
    @SerializedName(value = "qr_code")
    public String qrCode;
    @SerializedName(value = "ac_status_id")
    public String acStatusId;
    @SerializedName(value = "community_id")
    public String communityId;
    @SerializedName(value = "ac_node_id")
    public String acNodeId;
    @SerializedName(value = "is_disable")
    public String isDisable;

    @SerializedName("acAPPID")
    private String acAPPIDNew;
    @SerializedName("acID")
    private String acIDNew;
    @SerializedName("acNodeID")
    private String acNodeIDNew;
    /**
     * The newer node name replaces acNickName rather than filling a separate name field.
     */
    @SerializedName("acNodeName")
    private String acNodeNameNew;
    @SerializedName("acCommunityID")
    private String acCommunityIDNew;

    public String mHouseName;
    private static Gson gson = new Gson();

    // Copies non-empty values from the newer field names over the older ones.
    @Override
    public void initBean() {
        // For example, acIDNew "5" replaces acId "9", while an empty acIDNew keeps "9".
        if(!StringUtils.isEmptyString(acAPPIDNew)){
            appId = acAPPIDNew;
        }
        if(!StringUtils.isEmptyString(acIDNew)){
            acId = acIDNew;
        }

        if(!StringUtils.isEmptyString(acNodeIDNew)){
            acNodeId = acNodeIDNew;
        }

        if(!StringUtils.isEmptyString(acNodeNameNew)){
            acNickName = acNodeNameNew;
        }

        if(!StringUtils.isEmptyString(acCommunityIDNew)){
            communityId = acCommunityIDNew;
        }
    }

    /**
     * Returns the raw parse without initBean, so values sent under the newer keys stay in the
     * private fields and the public fields hold only snake_case values.
     */
    public static DoorBean newInstance(JSONObject jsonObject){
        return gson.fromJson(jsonObject.toString(), DoorBean.class);
    }

    /**
     * A non-object element raises JSONException, which is printed and skipped, so the output can
     * be shorter than the input.
     */
    public static ArrayList<DoorBean> newInstanceList(JSONArray jsonArray) {
        ArrayList<DoorBean> infoList = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DoorBean bean = gson.fromJson(jsonObject.toString(), DoorBean.class);
                bean.initBean();
                infoList.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }

    public static ArrayList<DoorBean> newValidureInstanceList(JSONArray jsonArray) {
        ArrayList<DoorBean> infoList = new ArrayList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DoorBean bean = gson.fromJson(jsonObject.toString(), DoorBean.class);
                bean.initBean();
                // The filter runs after initBean, so an appId supplied only under "acAPPID" is
                // still checked. A door is dropped unless isDisable counts as false and appId
                // counts as valid.
                if(StringUtils.isBooleanFalse(bean.isDisable) && StringUtils.isValidAppId(bean.appId)){
                    infoList.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }

}
