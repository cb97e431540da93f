package com.norredor.app.mvc.main.model.bean.out;

/**
 * Answer to an image upload: the picture's address and the id of the stored file.
 */
public class UploadImgBackMsgBean {
    private String path;
    private String affix_id;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAffix_id() {
        return affix_id;
    }

    public void setAffix_id(String affix_id) {
        this.affix_id = affix_id;
    }
}
