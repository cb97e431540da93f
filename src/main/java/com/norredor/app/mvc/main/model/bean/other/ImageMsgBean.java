package com.norredor.app.mvc.main.model.bean.other;

import java.io.Serializable;

/**
 * One picture: id 0 marks the "add picture" item. imgUrl/imgUrlBig are the uploaded picture's
 * addresses, imgPath the local file and affxId the id the server gave the upload.
 */
public class ImageMsgBean implements Serializable {
    private long id;
    private String imgUrl;
    private String imgUrlBig;
    private String imgPath;
    private String affxId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getAffxId() {
        return affxId;
    }

    public void setAffxId(String affxId) {
        this.affxId = affxId;
    }
}
