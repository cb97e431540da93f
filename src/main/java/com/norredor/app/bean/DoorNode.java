/*
 * Persists a node's door as a Sugar ORM row with a unique door id, parsed from snake_case JSON
 * keys. Static helpers list or delete rows by node id and look up one row by door id.
 * createNullInstance builds an unsaved placeholder with door id 0 and a fixed label.
 */
package com.norredor.app.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@Table
public class DoorNode extends SugarRecord implements Serializable{
    @Unique
    @Expose
    @SerializedName("ac_id")
    private int doorId;
    @Expose
    @SerializedName("ac_nick_name")
    private String doorNickName;
    @Expose
    @SerializedName("ac_code")
    private String doorCode;
    @Expose
    @SerializedName("ac_node_id")
    private String nodeId;
    @Expose
    @SerializedName("community_id")
    private int communityId;
    @Expose
    @SerializedName("app_id")
    private String appId;

    public static DoorNode createInstance(JSONObject jsonObject){
        return new Gson().fromJson(jsonObject.toString(), DoorNode.class);
    }

    /**
     * Leaves communityId at 0 and appId and doorCode null. The object is not saved.
     */
    public static DoorNode createNullInstance(String nodeId){
        DoorNode doorNode = new DoorNode();
        doorNode.doorId = 0;
        doorNode.doorNickName = "取消选择";
        doorNode.nodeId = nodeId;
        return doorNode;
    }

    public String getAppId() {
        return appId;
    }

    public int getCommunityId() {
        return communityId;
    }

    public String getDoorCode() {
        return doorCode;
    }

    public int getDoorId() {
        return doorId;
    }

    public String getDoorNickName() {
        return doorNickName;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Takes an int and converts it to text, while listByNodeId takes a string; both match against
     * the node_id column.
     */
    public static void deleteByNodeId(int nodeId) {
        deleteAll(DoorNode.class, "node_id = ?", Integer.toString(nodeId));
    }

    public static List<DoorNode> listByNodeId(String nodeId) {
        return find(DoorNode.class, "node_id = ?", nodeId);
    }

    /**
     * door_id is unique, so at most one row matches; the method returns null when no row does.
     */
    public static DoorNode findByDoorId(String doorId) {
        List<DoorNode> li = find(DoorNode.class, "door_id = ?", doorId);
        return li.isEmpty() ? null : li.get(0);
    }
}
