/*
 * Base for ListView adapters. It holds a context, an inflater made from it and a raw List of rows,
 * and subclasses supply getView. setData swaps the whole list and addItemList appends to it; both
 * then notify observers so the list redraws. Row ids are simply positions.
 */
package com.norredor.app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类只需实现 getView。
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List items;

    public BaseListAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新
     */
    public void addItemList(List list) {
        // Appends to the current list object, so items must be non-null and support addAll before
        // this is called.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 最后一项，没有数据时为 null
     */
    public Object getLastItem() {
        // Going through getCount means a null list also yields null here rather than throwing.
        return getCount() == 0 ? null : items.get(items.size() - 1);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
