// Stand-in for the ShareSDK one-key share sheet: shares nothing; show() keeps the share in lastShown so a test can read what would have been shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    public static OnekeyShare lastShown;
    public final HashMap<String, String> params = new HashMap<>();

    public void setPlatform(String platform) { params.put("platform", platform); }
    public void disableSSOWhenAuthorize() { params.put("disableSSO", "true"); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
    public void setUrl(String url) { params.put("url", url); }
    public void setComment(String comment) { params.put("comment", comment); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

    public void show(Context context) {
        lastShown = this;
    }
}
