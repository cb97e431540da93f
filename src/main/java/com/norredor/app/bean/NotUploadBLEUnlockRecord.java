/*
 * Stores one Bluetooth unlock event that has not been sent yet as a Sugar ORM row. Its @Expose
 * fields carry the JSON names used when the event is serialised, and uploadSuccess removes the
 * row.
 */
package com.norredor.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Calendar;

public class NotUploadBLEUnlockRecord extends SugarRecord implements IBean {
    @Expose
    @SerializedName(value = "app_id")
    public String appId;
    @Expose
    @SerializedName(value = "bo_id")
    public String boId;
    @Expose
    @SerializedName(value = "unlock_time")
    public String unlockTime;
    @Expose
    @SerializedName(value = "acl_cat_id")
    public String aclCatId;
    @Expose
    @SerializedName(value = "unlock_result")
    public String unlockResult = "1";


    public NotUploadBLEUnlockRecord() {
    }

    public NotUploadBLEUnlockRecord(String appId, String boId) {
        this.appId = appId;
        this.boId = boId;
        // Unlock time is in whole seconds: integer division drops the milliseconds, so
        // 1234567890999 ms becomes "1234567890".
        this.unlockTime = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
        this.aclCatId = Integer.toString(7);
        unlockResult = "1";
    }

    @Override
    public void initBean() {

    }

    public String getDoorAppId(){
        return appId;
    }
    /**
     * Deletes this persisted row through SugarRecord, so it should run only after the upload went
     * through, or the event is lost.
     */
    public void uploadSuccess(){
        delete();
    }

    public String getUnlockTime(){
        return unlockTime;
    }

    public static ArrayList<NotUploadBLEUnlockRecord> listValidureRecord() {
        return null;
    }
}
