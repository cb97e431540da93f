/*
 * Holds one alert entry, built from JSON by Gson in createInstance or rebuilt from an Android
 * Parcel, and exposes it through getters; only the status can be changed afterwards. Gson maps the
 * server keys named in the SerializedName annotations onto the fields. The Parcel path writes and
 * reads six fields in one fixed order, and CREATOR connects that path to the Parcelable framework.
 */
package com.norredor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norredor.app.itemdata.ItemData;
import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class AlertItemData implements Parcelable, ItemData, Serializable {
    @SerializedName("conversation_id")
    @Expose
    private int alertId;
    @SerializedName("owner_avatar")
    @Expose
    private String avatar;
    @SerializedName("owner_name")
    @Expose
    private String owner;

    @SerializedName("conversation_content")
    @Expose
    private String content;

    @SerializedName("conversation_status_id")
    @Expose
    private int status;

    @SerializedName("create_time")
    @Expose
    private long createTime;

    @SerializedName("owner_phone")
    @Expose
    private String ownerPhone;
    
    @SerializedName("owner_address")
    @Expose
    private String ownerAddress;

    /**
     * Leaves createTime at 0 and both owner contact fields null, so getOwnerAddress returns an
     * empty string for such an instance.
     */
    public AlertItemData(int alertId, String avatar, String owner,
			String content, int status) {
		super();
		this.alertId = alertId;
		this.avatar = avatar;
		this.owner = owner;
		this.content = content;
		this.status = status;
	}
    
    public AlertItemData(){
    	
    }
	/**
	 * Builds a new Gson on each call; keys missing from the object leave their fields at Java
	 * defaults.
	 */
	public static AlertItemData createInstance(JSONObject data) {
		Gson gson = new Gson();
		return gson.fromJson(data.toString(), AlertItemData.class);
	}

	/**
	 * The reads must follow writeToParcel's order exactly (int, three strings, long, int), or each
	 * value lands in the wrong field.
	 */
	protected AlertItemData(Parcel in) {
		alertId = in.readInt();
		avatar = in.readString();
		owner = in.readString();
		content = in.readString();
		createTime = in.readLong();
		status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(alertId);
		dest.writeString(avatar);
		dest.writeString(owner);
		dest.writeString(content);
		dest.writeLong(createTime);
		dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlertItemData> CREATOR = new Creator<AlertItemData>() {
        @Override
        public AlertItemData createFromParcel(Parcel in) {
            return new AlertItemData(in);
        }

        @Override
        public AlertItemData[] newArray(int size) {
            return new AlertItemData[size];
        }
    };



    public int getAlertId() {
		return alertId;
	}

	public String getAvatar() {
        return avatar;
    }

    public String getOwner() {
        return owner;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        // createTime holds seconds and is turned into milliseconds before formatting, e.g. 1500
        // becomes 1500000; the long arithmetic keeps the product from overflowing int.
        return StringUtils.formatDate(createTime*1000);
    }

    public int getStatus() {
		return status;
	}
    
    public void setStatus(int status) {
		this.status=status;
	}
    

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getOwnerAddress() {
		// Null becomes an empty string, so callers can use the address without a null check.
		return ownerAddress==null? "": ownerAddress;
	}
	
	
    
}
