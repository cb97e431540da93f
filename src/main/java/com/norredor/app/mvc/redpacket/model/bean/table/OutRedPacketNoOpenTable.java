/*
 * Sugar ORM record storing one hongbao's id, price, advertiser name, message and two URLs as
 * String columns. Extending SugarRecord supplies the save, find and delete operations, while the
 * annotations fix the table and column names. The getters and setters only read and write fields
 * and do no validation.
 */
package com.norredor.app.mvc.redpacket.model.bean.table;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class OutRedPacketNoOpenTable extends SugarRecord implements Serializable {
    @Column(name = "rp_id")
    private String rp_id;
    /**
     * Price is stored as text, so numeric handling has to parse it.
     */
    @Column(name = "rp_price")
    private String rp_price;
    @Column(name = "rp_adv_name")
    private String rp_adv_name;
    @Column(name = "rp_adv_msg")
    private String rp_adv_msg;
    /**
     * The Java field name differs from its column name, rp_adv_avatar_url, so any query written
     * against the table must use the column name.
     */
    @Column(name = "rp_adv_avatar_url")
    private String rp_adv_label_url;
    @Column(name = "rp_adv_host_url")
    private String rp_adv_host_url;

    /**
     * Sugar ORM needs a no-argument constructor to build instances when it loads rows.
     */
    public OutRedPacketNoOpenTable() {
    }

    /**
     * Every parameter is a String, so passing arguments in the wrong order still compiles and
     * silently stores values in the wrong columns.
     */
    public OutRedPacketNoOpenTable(String rp_id, String rp_price, String rp_adv_name, String rp_adv_msg, String rp_adv_label_url, String rp_adv_host_url) {
        this.rp_id = rp_id;
        this.rp_price = rp_price;
        this.rp_adv_name = rp_adv_name;
        this.rp_adv_msg = rp_adv_msg;
        this.rp_adv_label_url = rp_adv_label_url;
        this.rp_adv_host_url = rp_adv_host_url;
    }

    public String getRp_id() {
        return rp_id;
    }

    public void setRp_id(String rp_id) {
        this.rp_id = rp_id;
    }

    public String getRp_price() {
        return rp_price;
    }

    public void setRp_price(String rp_price) {
        this.rp_price = rp_price;
    }

    public String getRp_adv_name() {
        return rp_adv_name;
    }

    public void setRp_adv_name(String rp_adv_name) {
        this.rp_adv_name = rp_adv_name;
    }

    public String getRp_adv_msg() {
        return rp_adv_msg;
    }

    public void setRp_adv_msg(String rp_adv_msg) {
        this.rp_adv_msg = rp_adv_msg;
    }

    public String getRp_adv_label_url() {
        return rp_adv_label_url;
    }

    public void setRp_adv_label_url(String rp_adv_label_url) {
        this.rp_adv_label_url = rp_adv_label_url;
    }

    public String getRp_adv_host_url() {
        return rp_adv_host_url;
    }

    public void setRp_adv_host_url(String rp_adv_host_url) {
        this.rp_adv_host_url = rp_adv_host_url;
    }
}
