/*
 * Sugar ORM record pairing an app ID with a device address, each in its annotated column. The
 * two-argument constructor fills both, while the empty one leaves them null for the ORM to
 * populate when loading.
 */
package com.norredor.app.mvc.main.model.bean.table;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class OutBlackDoorUsersTable extends SugarRecord implements Serializable {
    @Column(name = "ac_app_id")
    private String acAPPID;
    @Column(name = "device_address")
    private String deviceAddress;

    public OutBlackDoorUsersTable(String acAPPID, String deviceAddress) {
        this.acAPPID =acAPPID;
        this.deviceAddress=deviceAddress;
    }

    public OutBlackDoorUsersTable() {
    }

    public String getAcAPPID() {
        return acAPPID;
    }

    public void setAcAPPID(String acAPPID) {
        this.acAPPID = acAPPID;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
