/*
 * Holds one notice record parsed from JSON with a shared Gson instance. Both newInstanceList
 * factories follow the same steps as the house bean: parse the input, call initBean on each item
 * and return the list. initBean does nothing here, so that call only keeps the IBean contract. No
 * field has a default, so a missing key leaves its field null.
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
 * 通知信息内容
 */
public class InfomationBean  implements IBean {
    /**
     * One instance is reused by both factories.
     */
    private static Gson gson = new Gson();

    /**
     * bo_id : 1
     * community_id : 28
     * is_disable : 0
     * nbo_relationship_id : 471
     * nc_relationship_id : 0
     * notice_category_desc :
     * notice_category_id : 3
     * notice_category_name : 成长通知
     * notice_comment :
     * notice_content : <html><head></head><body>小孩长牙</body></html>
     * notice_id : 7
     * notice_time : 0
     * notice_title : 小孩出牙
     * operat_man_id : 445
     * relationship_is_disable : 0
     * send_time : 1464882241
     */

    @SerializedName("bo_id")
    public String bod;
    @SerializedName("community_id")
    public String communityId;
    @SerializedName("humbnails_url")
    public String humbnailsUrl;
    @SerializedName("is_disable")
    public String isDisable;
    @SerializedName("nbo_relationship_id")
    public String nboRelationshipId;
    @SerializedName("nc_relationship_id")
    public String ncRelationshipId;
    @SerializedName("notice_category_desc")
    public String noticeCategoryDesc;
    @SerializedName("notice_category_id")
    public String noticeCategoryId;
    @SerializedName("notice_category_name")
    public String noticeCategoryName;
    @SerializedName("notice_comment")
    public String noticeComment;
    /**
     * Holds markup text, as the sample above shows with an html body.
     */
    @SerializedName("notice_content")
    public String noticeContent;
    @SerializedName("notice_id")
    public String noticeId;
    @SerializedName("notice_time")
    public String noticeTime;
    @SerializedName("notice_title")
    public String noticeTitle;
    @SerializedName("notice_url")
    public String noticeUrl;
    @SerializedName("operat_man_id")
    public String operatManId;
    @SerializedName("relationship_is_disable")
    public String relationshipIsDisable;
    /**
     * Stored as text like every field here, so any numeric use needs parsing first.
     */
    @SerializedName("send_time")
    public String sendTime;

    /**
     * Left empty because no newer key needs remapping, but both factories still call it.
     */
    @Override
    public void initBean() {

    }

    /**
     * A single Gson pass over a JSON array string. Empty input makes Gson return null, which skips
     * the loop and is returned as is.
     */
    public static ArrayList<InfomationBean> newInstanceList(String strJson) {
        ArrayList<InfomationBean> list = gson.fromJson(strJson, new TypeToken<ArrayList<InfomationBean>>() {}.getType());
        if (!StringUtils.isEmptyCollection(list)) {
            for (InfomationBean item : list) {
                item.initBean();
            }
        }
        return list;

    }

    /**
     * Converts one element at a time. Elements that are not objects are printed and skipped, so
     * the result may be shorter than the array, but it is never null.
     */
    public static ArrayList<InfomationBean> newInstanceList(JSONArray mCommunitys) {
        ArrayList<InfomationBean> communities = new ArrayList<>();
        int count = mCommunitys.length();
        JSONObject object;
        for (int i = 0; i < count; i++) {
            try {
                object = mCommunitys.getJSONObject(i);
                InfomationBean item = gson.fromJson(object.toString(), InfomationBean.class);
                item.initBean();
                communities.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return communities;
    }

}
