/*
 * Holds a share title, message and address, plus a nested picture object whose only field is a
 * small thumbnail address. Both classes are Serializable, so the object can go into an Intent or
 * Bundle.
 */
package com.norredor.app.mvc.nearby.model.bean.out;

import java.io.Serializable;

/**
 * 商户分享信息
 */
public class NetOutGetShareInfoBean implements Serializable {

    private String shareTitle;
    private String shareMsg;
    private String shareUrl;
    /**
     * Null when no picture is set, so reading the thumbnail needs a null check first.
     */
    private SharePicBean sharePic;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public SharePicBean getSharePic() {
        return sharePic;
    }

    public void setSharePic(SharePicBean sharePic) {
        this.sharePic = sharePic;
    }

    /**
     * Must stay Serializable, because the outer object holds it and is serialized with it.
     */
    public static class SharePicBean implements Serializable {

        private String smallThumb;

        public String getSmallThumb() {
            return smallThumb;
        }

        public void setSmallThumb(String smallThumb) {
            this.smallThumb = smallThumb;
        }
    }
}
