/*
 * Holds one order id and its item strings. It does not implement Serializable, so it cannot be put
 * into a Bundle as a Serializable.
 */
package com.norredor.app.mvc.nearby.model.bean.income;

import java.util.List;

/**
 * 排序值（以 JSON 数组放入 orderValue）
 */
public class NetIncomeSubOrderValueBean {

    private String orderID;
    /**
     * Null until set, like orderID.
     */
    private List<String> items;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
