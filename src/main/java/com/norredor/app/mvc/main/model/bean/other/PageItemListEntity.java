package com.norredor.app.mvc.main.model.bean.other;

/**
 * One cell of the home page grid. The staff grid draws iconRes, the owner grid draws drawable;
 * id tells the owner grid which action a tap runs.
 */
public class PageItemListEntity {
    private int id;
    private String name;
    private String icon;
    private int iconRes;
    private int drawable;
    private boolean enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
