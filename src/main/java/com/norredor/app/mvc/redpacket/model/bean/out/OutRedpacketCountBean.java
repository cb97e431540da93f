/*
 * Response holder for one int count, rp_count, which reads 0 when never set.
 */
package com.norredor.app.mvc.redpacket.model.bean.out;

public class OutRedpacketCountBean {
    private int rp_count;

    public int getRp_count() {
        return rp_count;
    }

    public void setRp_count(int rp_count) {
        this.rp_count = rp_count;
    }
}
