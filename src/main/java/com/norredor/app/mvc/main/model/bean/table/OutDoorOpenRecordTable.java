/*
 * Sugar ORM record of one door-unlock event, declared without table or column annotations, so its
 * column names come from the ORM's own naming of the fields. The one-argument constructor fills a
 * fixed successful unlock entry for the given app ID and stamps it with the current time. The
 * access ID and node ID stay null until their setters are called.
 */
package com.norredor.app.mvc.main.model.bean.table;

import com.orm.SugarRecord;

import java.io.Serializable;

public class OutDoorOpenRecordTable extends SugarRecord implements Serializable{
    private String doorAppId;
    private String doorAcId;
    private String doorAcNodeId;
    private String command;
    private String result;
    /**
     * Seconds since the epoch, not milliseconds: a clock reading of 1700000000123 ms is stored as
     * 1700000000 because the integer division truncates.
     */
    private long createTime;
    private String unlockType;

    public OutDoorOpenRecordTable() {
    }

    public OutDoorOpenRecordTable(String ac_app_id) {

        this.command="unlock";
        this.result="success";
        this.doorAppId=ac_app_id;
        // The unlock type is kept as text, so the int is converted and the field holds the string
        // "300".
        this.unlockType=String.valueOf(300);
        this.createTime=System.currentTimeMillis()/1000;
    }

    public String getDoorAppId() {
        return doorAppId;
    }

    public void setDoorAppId(String doorAppId) {
        this.doorAppId = doorAppId;
    }

    public String getDoorAcId() {
        return doorAcId;
    }

    public void setDoorAcId(String doorAcId) {
        this.doorAcId = doorAcId;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDoorAcNodeId() {
        return doorAcNodeId;
    }

    public void setDoorAcNodeId(String doorAcNodeId) {
        this.doorAcNodeId = doorAcNodeId;
    }

    public String getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(String unlockType) {
        this.unlockType = unlockType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
