/*
 * Holds one house record linked to an owner, parsed from JSON with a shared Gson instance. Gson
 * builds each object through the implicit no-argument constructor, so a field with an initializer
 * keeps that value when its key is missing, while fields without one stay null. Both
 * newInstanceList factories parse their input and then call initBean on each item, which copies
 * the newer houseID, houseNodeName, houseNodeID and houseNodeTree values over the older fields
 * when present. toShortHouseName derives a display name from nodeTreeName.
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
 * 户主关联房产实体类
 */
public class HouseBean  implements IBean {
    /**
     * One instance is reused by both factories; a Gson object can serve many calls and threads.
     */
    private static Gson gson = new Gson();

    /**
     * approve_status_id : 0
     * approve_time : 0
     * authorize_owner_id : 0
     * boc_id : 1
     * building_num : 0
     * call_num : 0101
     * call_num_is_useful : 1
     * call_num_tree : 8601030801010101
     * category_id : 3
     * community_id : 28
     * disable_time : 0
     * houseArea : 150
     * house_desc :
     * house_floor : 1
     * house_id : 121
     * house_is_disable : 0
     * house_num : 101
     * house_status_end_time : 0
     * house_status_start_time : 0
     * is_accept_call : 1
     * is_confirmation : 0
     * node_deep : 7
     * node_id : 1234567973
     * node_is_disable : 0
     * node_name : 0101房
     * node_nick_name :
     * node_parent_id : 1234567962
     * node_tree :
     * owner_id : 191
     * owner_login_num : 0
     * owner_login_time : 0
     * relationship_id : 232
     * relationship_is_disable : 0
     * status_id : 1
     * tel :
     * tmpAcId :
     * houseID :
     * houseName :
     * houseNodeName :
     * houseNodeID :
     * houseNodeTree :
     */

    @SerializedName("approve_status_id")
    public String approveStatusId = "0";
    @SerializedName("approve_time")
    public String approveTime = "0";
    @SerializedName("authorize_owner_id")
    public String authorizeOwnerId = "0";
    @SerializedName("boc_id")
    public String bocId = "1";
    @SerializedName("building_num")
    public String buildingNum = "0";
    @SerializedName("call_num")
    public String callNum = "0101";
    @SerializedName("call_num_is_useful")
    public String callNumIsUseful = "1";
    //当前房屋房间完整路径
    @SerializedName("call_num_tree")
    public String callNumTree = "8601030801010101";
    //房间类型
    @SerializedName("category_id")
    public String categoryTd = "3";
    @SerializedName("community_id")
    public String communityId = "28";
    @SerializedName("disable_time")
    public String disableTime = "0";
    @SerializedName("houseArea")
    public String houseArea = "150";
    @SerializedName("house_desc")
    public String houseDesc = "";
    @SerializedName("house_floor")
    public String houseFloor = "1";
    @SerializedName("house_id")
    public String houseId = "121";
    @SerializedName("house_is_disable")
    public String houseIsDisable = "0";
    @SerializedName("house_num")
    public String houseNum = "101";
    @SerializedName("house_status_end_time")
    public String houseStatusEndTime = "0";
    @SerializedName("house_status_start_time")
    public String houseStatusStartTime = "0";
    @SerializedName("is_accept_call")
    public String isAcceptCall = "1";
    @SerializedName("is_confirmation")
    public String isConfirmation = "0";
    @SerializedName("node_deep")
    public String nodeDeep = "7";
    @SerializedName("node_id")
    public String nodeId = "1234567973";
    @SerializedName("node_is_disable")
    public String nodeIsDisable = "0";
    //房间名称
    @SerializedName("node_name")
    public String nodeName = "0101房";
    @SerializedName("node_nick_name")
    public String nodeNickName = "";
    @SerializedName("node_parent_id")
    public String nodeParentId = "1234567962";
    /**
     * No initializer, so this is null when node_tree is absent, unless initBean copies in a
     * non-empty houseNodeTree.
     */
    @SerializedName("node_tree")
    public String nodeTree;
    /**
     * Source for toShortHouseName; null when node_tree_name is absent, and initBean never sets it.
     */
    @SerializedName("node_tree_name")
    public String nodeTreeName;
    //户主信息
    @SerializedName("owner_id")
    public String ownerId = "191";
    @SerializedName("owner_login_num")
    public String ownerLoginNum = "0";
    @SerializedName("owner_login_time")
    public String ownerLoginTime = "0";
    @SerializedName("relationship_id")
    public String relationshipId = "232";
    @SerializedName("relationship_is_disable")
    public String relationshipIsDisable = "0";
    @SerializedName("status_id")
    public String statusId = "1";
    @SerializedName("tel")
    public String tel = "";
    @SerializedName("tmpAcId")
    public String tmpAcIdNew;
    /**
     * Newer key; when non-empty, initBean copies it into houseId.
     */
    @SerializedName("houseID")
    public String houseIDNew;
    @SerializedName("houseName")
    public String houseNameNew;
    /**
     * Nested object that the same Gson pass parses into a DoorBean.
     */
    @SerializedName("ac_info")
    public DoorBean acInfo;

    /**
     * When non-empty, initBean copies it into nodeName.
     */
    @SerializedName("houseNodeName")
    public String houseNodeNameNew;
    /**
     * When non-empty, initBean copies it into nodeId.
     */
    @SerializedName("houseNodeID")
    public String houseNodeIDNew;
    /**
     * When non-empty, initBean copies it into nodeTree.
     */
    @SerializedName("houseNodeTree")
    public String houseNodeTreeNew;
    /**
     * initBean leaves this field untouched.
     */
    @SerializedName("Home_id")
    public String homeId;


    //兼容新活老Version
    @Override
    public void initBean() {
        // Each non-empty newer value overrides the older field, so a record carrying both key sets
        // ends up with the newer values. Empty or missing newer values leave the default or older
        // value in place. Example: house_id 121 with houseID 200 leaves houseId as 200.
        if (!StringUtils.isEmptyString(houseIDNew)) {
            houseId = houseIDNew;
        }
        if (!StringUtils.isEmptyString(houseNameNew)) {

        }
        if (!StringUtils.isEmptyString(houseNodeNameNew)) {
            nodeName = houseNodeNameNew;
        }
        if (!StringUtils.isEmptyString(houseNodeIDNew)) {
            nodeId = houseNodeIDNew;
        }
        if (!StringUtils.isEmptyString(houseNodeTreeNew)) {
            nodeTree = houseNodeTreeNew;
        }
        if (!StringUtils.isEmptyString(tmpAcIdNew)) {
        }
    }

    /**
     * Parses a whole JSON array string in one Gson call, then normalizes each element with
     * initBean. Gson returns null for empty input. The loop is skipped when the parsed list counts
     * as empty, and the list is returned as parsed.
     */
    public static ArrayList<HouseBean> newInstanceList(String strJson) {
        ArrayList<HouseBean> list = gson.fromJson(strJson, new TypeToken<ArrayList<HouseBean>>() {}.getType());
        if (!StringUtils.isEmptyCollection(list)) {
            for (HouseBean item : list) {
                item.initBean();
            }
        }
        return list;

    }

    /**
     * Converts one element at a time: each JSONObject is turned back into text, parsed by Gson and
     * passed through initBean before it is added. An element that is not an object raises
     * JSONException, which is printed and skipped. The result can therefore be shorter than the
     * array, but it is never null, and an empty array gives an empty list.
     */
    public static ArrayList<HouseBean> newInstanceList(JSONArray mCommunitys) {
        ArrayList<HouseBean> communities = new ArrayList<>();
        int count = mCommunitys.length();
        JSONObject object;
        for (int i = 0; i < count; i++) {
            try {
                object = mCommunitys.getJSONObject(i);
                HouseBean item = gson.fromJson(object.toString(), HouseBean.class);
                item.initBean();
                communities.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return communities;
    }

    /**
     * Returns an empty string when nodeTreeName is empty. Otherwise the name is split with
     * StringUtils.split on splitString. If that gives exactly two pieces, the second piece is
     * non-empty and splitString is non-empty, the result is the second piece with every '>'
     * removed. In any other case it is the whole name with every '>' removed. Example: pieces
     * "Block2" and "0101>" give "0101", while three pieces fall back to the full name.
     */
    public String toShortHouseName(String splitString){
        String item = "";
        if (StringUtils.isEmptyString(nodeTreeName)) {
            return item;
        }
        String[] split = StringUtils.split(nodeTreeName, splitString);
        // splitString is checked only after the split, so an empty separator still reaches
        // StringUtils.split before the fallback is taken.
        if (split.length == 2 && !StringUtils.isEmptyString(split[1]) && !StringUtils.isEmptyString(splitString)) {
            item = split[1].replace(">", "");
        } else {
            item = nodeTreeName.replace(">", "");
        }
        return item;
    }

}
