/*
 * Serializable data holder for one hongbao with its advertiser picture, slogan, logo and name, its
 * points and a notPostHongbaoCount value. Every field is read and written only through plain
 * getters and setters that do no checking or conversion. Implementing Serializable lets an
 * instance be stored in an Intent extra or a Bundle as a whole.
 */
package com.norredor.app.mvc.redpacket.model.bean.out;

import java.io.Serializable;

public class NetPostRedPacketBean implements Serializable {

    private String hongbaoAdvertisePic;
    private String hongbaoAdvertiseSlogan;
    private String hongbaoAdvertiserLogo;
    private String hongbaoAdvertiserName;
    private String hongbaoID;
    /**
     * Points are kept as a String, so any arithmetic or comparison must parse them first and
     * handle a null or non-numeric value.
     */
    private String hongbaoPoints;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int notPostHongbaoCount;

    public String getHongbaoAdvertisePic() {
        return hongbaoAdvertisePic;
    }

    public void setHongbaoAdvertisePic(String hongbaoAdvertisePic) {
        this.hongbaoAdvertisePic = hongbaoAdvertisePic;
    }

    public String getHongbaoAdvertiseSlogan() {
        return hongbaoAdvertiseSlogan;
    }

    public void setHongbaoAdvertiseSlogan(String hongbaoAdvertiseSlogan) {
        this.hongbaoAdvertiseSlogan = hongbaoAdvertiseSlogan;
    }

    public String getHongbaoAdvertiserLogo() {
        return hongbaoAdvertiserLogo;
    }

    public void setHongbaoAdvertiserLogo(String hongbaoAdvertiserLogo) {
        this.hongbaoAdvertiserLogo = hongbaoAdvertiserLogo;
    }

    public String getHongbaoAdvertiserName() {
        return hongbaoAdvertiserName;
    }

    public void setHongbaoAdvertiserName(String hongbaoAdvertiserName) {
        this.hongbaoAdvertiserName = hongbaoAdvertiserName;
    }

    public String getHongbaoID() {
        return hongbaoID;
    }

    public void setHongbaoID(String hongbaoID) {
        this.hongbaoID = hongbaoID;
    }

    public String getHongbaoPoints() {
        return hongbaoPoints;
    }

    public void setHongbaoPoints(String hongbaoPoints) {
        this.hongbaoPoints = hongbaoPoints;
    }

    public int getNotPostHongbaoCount() {
        return notPostHongbaoCount;
    }

    public void setNotPostHongbaoCount(int notPostHongbaoCount) {
        this.notPostHongbaoCount = notPostHongbaoCount;
    }
}
