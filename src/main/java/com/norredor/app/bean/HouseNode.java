/*
 * Stores one node of the house navigation tree both as a Sugar ORM table row and as a Gson-mapped
 * JSON object. Each node points to its parent through nodeParentId, and "0" marks a top-level node
 * of a community. The static finders query that column to list a community's top level or one
 * node's children, and deleteAllChildNode removes the children of one parent. createNullHouseNode
 * builds an unsaved placeholder whose id is "0", so isCommunityNode reports true for it.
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

/**
 * 用户导航目录
 */
@Table
public class HouseNode extends SugarRecord implements Serializable {

    @Expose
    @SerializedName("community_id")
    private int communityId;

    /**
     * Marked unique in the table schema, so node ids are meant to identify saved rows.
     */
    @Expose
    @SerializedName("node_id")
    @Unique
    private String nodeId;

    @Expose
    @SerializedName("node_name")
    private String nodeName;

    @Expose
    @SerializedName("node_nick_name")
    private String nodeNickName;

    @Expose
    @SerializedName("node_parent_id")
    private String nodeParentId;

    public HouseNode() {
    }

    public HouseNode(int communityId, String nodeId, String nodeName, String nodeNickName, String nodeParentId) {
        this.communityId = communityId;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeNickName = nodeNickName;
        this.nodeParentId = nodeParentId;
    }

    /**
     * Sets the parent id to "0", which the finders treat as top level.
     */
    public HouseNode(int communityId, String nodeId, String nodeName, String nodeNickName) {
        this(communityId, nodeId, nodeName, nodeNickName, Integer.toString(0));
    }

    /**
     * 获得取消选择的导航对象
     */
    public static HouseNode createNullHouseNode(int communityId){
        HouseNode node = new HouseNode(communityId, Integer.toString(0),
                "取消选择",
                "取消选择");
        return node;
    }

    public static HouseNode createHouseNode(JSONObject jobj) {
        Gson gson = new Gson();
        return gson.fromJson(jobj.toString(), HouseNode.class);
    }

    public int getCommunityId() {
        return communityId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeNickName() {
        return nodeNickName;
    }

    public String getNodeParentId() {
        return nodeParentId;
    }

    /**
     * Compares the node id with "0", the id that createNullHouseNode assigns.
     */
    public boolean isCommunityNode() {
        return Integer.toString(0).equals(getNodeId());
    }

    /**
     * 查找小区的房间导航数据
     */
    public static List<HouseNode> findCommunityHouseNode(int communityId) {
        // The column names are the snake-case forms of the fields, and both arguments are passed
        // as strings.
        return HouseNode.find(HouseNode.class, "node_parent_id = ? and community_id = ?", Integer.toString(0), Integer.toString(communityId));
    }

    /**
     * 查找房间子目录节点
     */
    public static List<HouseNode> findChildHouseNode(String nodeId) {
        return HouseNode.find(HouseNode.class, "node_parent_id = ? ", nodeId);
    }

    /**
     * Takes the parent id as an int and turns it into text to match the string column.
     */
    public static void deleteAllChildNode(int nodeId) {
        deleteAll(HouseNode.class, "node_parent_id = ?", Integer.toString(nodeId));
    }

}
