package com.norredor.app.mvc.main.model.bean.other;

/**
 * One banner of the home page: the picture and the page it links to.
 */
public class BannerListEntity {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
