/*
 * Models one comment with its pictures, likes and replies as parsed by Gson, and keeps derived
 * counters in step with those lists. initBean fills mPicList from the pics string, replaces null
 * lists with empty ones and recounts pictures, likes and replies. Every method that adds or
 * removes a like or reply calls it afterwards. likeId holds the current user's own like:
 * addSelfLike sets it and removeSelfLike resets it to "0".
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentsBean implements IBean {

	public static Gson gson = new Gson();
	
	//基本信息
	@SerializedName("es_user_name")
	public String userName;
	@SerializedName("es_user_avatar")
	public String userAvatar;
	@SerializedName("es_user_id")
	public String userId;
	@SerializedName("es_community_id")
	public String communityId;
	@SerializedName("es_id")
	public String commentsId;
	@SerializedName("es_create_time")
	public String time;
	@SerializedName("es_msg")
	public String content;
	@SerializedName("es_praise_id")
	public String likeId;//点赞id，0为未点赞
	
	/**
	 * initBean recomputes these from mPicList, likeList and replyList, overwriting any earlier
	 * value.
	 */
	public int mLikeCount = 0;
	public int mReplyCount = 0;
	public int mImgCount = 0;
	//是否自己点过赞
	@SerializedName("is_praise_user")
	public boolean isLikeUser;
	
	public boolean hasLike(){//是否有过点赞
		// A null or empty likeId gives false; otherwise the number decides, so "0" gives false and
		// "12" gives true.
		return StringUtils.isEmptyString(likeId) || Integer.parseInt(likeId) <= 0 ? false : true;
	}
	
	//评论图片信息
	@SerializedName("es_img_data")
	public String pics;
	public String[] mPicList;
	
	//点赞数据
	@SerializedName("es_praise_data")
	public ArrayList<LikeBean> likeList;
	//回复数据
	@SerializedName("es_comment_data")
	public ArrayList<ReplyBean> replyList;
	
	//自己评论是否有更多
	@SerializedName("has_next")
	public boolean hasNext;
	
	@Override
	public void initBean() {
		// mPicList is split from pics only while it is null, so once it is set, a later change to
		// pics is not picked up unless mPicList is cleared.
		if(StringUtils.isEmptyString(pics)){
			mPicList = new String[0];
		}else{
			if(mPicList == null){
				mPicList = StringUtils.split(pics);
			}
		}
		mImgCount = mPicList.length;
		
		if(likeList == null){
			likeList = new ArrayList<LikeBean>();
		}
		if(replyList == null){
			replyList = new ArrayList<ReplyBean>();
		}
		
		mLikeCount = likeList.size();
		mReplyCount = replyList.size();
	}
	
	public static LikeBean newInstance(JSONObject object){
		return gson.fromJson(object.toString(), LikeBean.class);
	}
	//将自己 点赞添加到第一位
	public boolean addSelfLike(JSONObject object){
		LikeBean bean = gson.fromJson(object.toString(), LikeBean.class);
		likeId = bean.likeId;
		likeList.add(0, bean);
		initBean();
		return true;
	}
	//将已有的自己点赞删除
	public boolean removeSelfLike(){
		// Only the first like whose id equals likeId is removed. If likeId is null or nothing
		// matches, the list and counts stay unchanged and false is returned. Breaking right after
		// the removal stops the loop, whose size was fixed beforehand, from indexing past the
		// shortened list.
		int size = likeList.size();
		boolean removeSuccess = false; 
		for (int i = 0; i < size; i++) {
			LikeBean bean = likeList.get(i);
			if(bean.likeId != null && bean.likeId.equals(likeId)){
				likeList.remove(i);
				likeId = "0";
				removeSuccess = true;
				break;
			}
		}
		if(removeSuccess){
			initBean();
		}
		return removeSuccess;
	}
	//将创建的回复添加至回复列表
	public boolean addReplyBean(JSONObject object){
		ReplyBean bean = gson.fromJson(object.toString(), ReplyBean.class);
		bean.initBean();
		replyList.add(0, bean);
		initBean();
		return true;
	}
	//将已有的回复删除
	public boolean removeReplyBean(String replyId){
		int size = replyList.size();
		boolean removeSuccess = false; 
		for (int i = 0; i < size; i++) {
			ReplyBean bean = replyList.get(i);
			if(bean.replyId != null && bean.replyId.equals(replyId)){
				replyList.remove(i);
				removeSuccess = true;
				break;
			}
		}
		if(removeSuccess){
			initBean();
		}
		return removeSuccess;
	}
	
	public class ReplyBean implements IBean{
		@SerializedName("is_comment_user")
		public boolean isReplyUser;//是自己的回复
		@SerializedName("comment_value")
		public String content;
		@SerializedName("callback_user_name")
		public String replyedUserName;
		@SerializedName("call_user_name")
		public String userName;
		@SerializedName("comment_time")
		public String replyTime;
		@SerializedName("es_comment_user_id")
		public String userId;
		@SerializedName("es_comment_id")
		public String replyId;
		
		@Override
		public void initBean() {
			
		}
	}
	
	public class LikeBean implements IBean{
		@SerializedName("praise_user_avatar")
		public String userAvatar;
		@SerializedName("praise_user_name")
		public String userName;
		@SerializedName("praise_user_id")
		public String userId;
		@SerializedName("es_praise_id")
		public String likeId;
		@Override
		public void initBean() {
			
		}
	}
}
