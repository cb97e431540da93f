/*
 * Request that asks for page 1 with a page size of Integer.MAX_VALUE.
 */
package com.norredor.app.mvc.main.model.bean.income;

public class NetIncomGetDemoCommunityListBean extends NetIncomeBaseBean {
    private int pageNum = 1;
    private int pageSize = Integer.MAX_VALUE;

}
