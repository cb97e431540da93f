/*
 * Carries a String repair id and an int status id, and implements Serializable.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.io.Serializable;

public class OutNotificationBean implements Serializable{

    private String repair_id;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int statusId;
    public String getRepair_id() {
        return repair_id;
    }

    public void setRepair_id(String repair_id) {
        this.repair_id = repair_id;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

}
