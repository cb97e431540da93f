/*
 * Holds the tag items and a selection set, and forwards change notices to the single registered
 * observer, which MyPicList and MyTagLayout2 implement.
 */
package com.norredor.app.ui.widget.TagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单个Tag标签的数据适配器
 */
public abstract class TagAdapter<T> {
    private List<T> items;

    public TagAdapter(List<T> items) {
        // The list is kept as given, so changes made to it show up only after notifyDataChanged.
        this.items = items;
    }

    public TagAdapter(T[] items) {

        this.items = new ArrayList<>(Arrays.asList(items));
    }

    private DataObserver observer;

    void registerObserver(DataObserver observer) {
        this.observer = observer;
    }

    private HashSet<Integer> selectedSet = new HashSet<Integer>();

    /**
     * 设置选中项
     *
     * @param selectedList 选中索引项
     */
    public void setSelectedList(int... selectedList) {
        // Adds to any earlier selection, while the Set overload below replaces it.
        for (int i = 0; i < selectedList.length; i++) {
            selectedSet.add(selectedList[i]);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> set) {
        this.selectedSet.clear();
        if (set != null) {
            selectedSet.addAll(set);
        }
        notifyDataChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    interface DataObserver {
        void onChanged();
    }

    public void notifyDataChanged() {
        // Throws if no observer has been registered yet, so attach the adapter to a view before
        // calling this.
        observer.onChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public boolean setSelected(int position, T item) {
        return false;
    }

}
