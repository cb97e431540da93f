/*
 * Plain holder that pairs an introduction page id with its resource id, with only getters and
 * setters and no parsing or logic.
 */
package com.norredor.app.bean;

/**
 * 启动介绍页面实体类
 */
public class IntroductionBean {
    /**
     * 页面id
     */
    private int pageId;
    /**
     * 页面资源id
     */
    private int pageResId;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageResId() {
        return pageResId;
    }

    public void setPageResId(int pageResId) {
        this.pageResId = pageResId;
    }
}
