/*
 * Paged request for the point list, always with page size 10.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomeGetPointListBean extends NetIncomeBaseBean {
    private int pageNum;
    private int pageSize;

    public NetIncomeGetPointListBean(int pagenum) {
        pageNum = pagenum;
        pageSize = 10;
    }
}
