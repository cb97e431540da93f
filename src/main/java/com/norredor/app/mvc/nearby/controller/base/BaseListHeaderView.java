package com.norredor.app.mvc.nearby.controller.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * Keeps a context and an inflater so subclasses can inflate header views for a ListView.
 */
public abstract class BaseListHeaderView {

    protected Context context;
    protected LayoutInflater inflater;

    public BaseListHeaderView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list view is ignored, so attachHeader is only ever called with a non-null list.
     */
    public void addViewToListView(ListView listView) {
        if (listView!=null)
        attachHeader(listView);
    }
    protected abstract void attachHeader(ListView listView);

}
