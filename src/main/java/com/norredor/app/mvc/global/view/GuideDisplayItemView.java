/*
 * Shows one guide page as an image that fills the view with center crop. setData loads the bean's
 * page drawable through doReloadView, and recycle clears the drawable so the same view can show an
 * image again later.
 */
package com.norredor.app.mvc.global.view;

import android.app.Activity;
import android.widget.ImageView;

import com.norredor.app.bean.IntroductionBean;

/**
 * 引导页的一页：整页显示该页的图片。recycle 释放图片，doReloadView 重新加载。
 */
public class GuideDisplayItemView extends ImageView {

    public GuideDisplayItemView(Activity activity) {
        super(activity);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * @param pageCount 引导页总数
     */
    public void setData(IntroductionBean data, int pageCount) {
        doReloadView(data.getPageResId());
    }

    public void doReloadView(int resId) {
        setImageResource(resId);
    }

    public void recycle() {
        setImageDrawable(null);
    }
}
