/*
 * Sugar ORM record holding three string IDs, each stored in the column its annotation names. The
 * empty constructor is what the ORM uses to build loaded rows, while the other constructor fills
 * all three fields at once.
 */
package com.norredor.app.mvc.main.model.bean.table;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class OutAcListItemInfoTable extends SugarRecord implements Serializable {
    @Column(name = "ac_node_id")
    private String acNodeID;
    @Column(name = "ac_app_id")
    private String acAPPID;
    @Column(name = "ac_id")
    private String acID;

    /**
     * Arguments run app ID, node ID, access ID, which is not the order the fields are declared in.
     */
    public OutAcListItemInfoTable(String acAPPID, String acNodeID, String acID) {
        this.acAPPID=acAPPID;
        this.acNodeID=acNodeID;
        this.acID=acID;
    }

    public OutAcListItemInfoTable() {
    }

    public String getAcID() {
        return acID;
    }

    public void setAcID(String acID) {
        this.acID = acID;
    }

    public String getAcAPPID() {
        return acAPPID;
    }

    public void setAcAPPID(String acAPPID) {
        this.acAPPID = acAPPID;
    }

    public String getAcNodeID() {
        return acNodeID;
    }

    public void setAcNodeID(String acNodeID) {
        this.acNodeID = acNodeID;
    }
}
