package com.norredor.app.mvc.global.controller.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each registered ViewHolder class a view type: its registration index (0, 1, 2...), well
 * below the footer type 333. Registering a class again keeps its first type.
 */
public class ViewHolderRegistry {
    private final List<Class<? extends BaseViewHolder>> holders = new ArrayList<>();

    public void addViewHolder(Class<? extends BaseViewHolder> holderClass) {
        if (!holders.contains(holderClass)) {
            holders.add(holderClass);
        }
    }

    /**
     * -1 if the class was never registered.
     */
    public int getViewType(Class<? extends BaseViewHolder> holderClass) {
        return holders.indexOf(holderClass);
    }

    public Class<? extends BaseViewHolder> getViewHolder(int viewType) {
        return holders.get(viewType);
    }
}
