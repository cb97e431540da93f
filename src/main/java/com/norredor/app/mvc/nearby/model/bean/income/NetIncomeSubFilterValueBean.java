/*
 * Holds a filter id, a filter name and a list of item strings. It is Serializable, so it can go
 * into an Intent or Bundle, which the order bean cannot.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选值（以 JSON 数组放入 filterValue）
 */
public class NetIncomeSubFilterValueBean implements Serializable {

    private String filterID;
    private String filterName;
    /**
     * Null until set; readers check it before looping.
     */
    private List<String> items;

    public String getFilterID() {
        return filterID;
    }

    public void setFilterID(String filterID) {
        this.filterID = filterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
