/*
 * Builds loopj RequestParams presets. getInstance copies the four base fields key, versions,
 * timestamp and system, and the paging builders ask for DEFAULT_PAGE_SIZE items starting at a
 * given id.
 */
package com.norredor.app.controller;

import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;
import com.loopj.android.http.RequestParams;

/***
 * http 请求参数对象，提供快捷生成参数的方式
 * 
 * */
public class TDRequestParams extends RequestParams {
	/**
	 * Both paging builders send this as limit_count, so changing it changes every paged request.
	 */
	public static final int DEFAULT_PAGE_SIZE=5;
	/** 通过基础请求参数生成一个参数实例
	 * @param base 基础参数，不能为空
	 */
	public static TDRequestParams getInstance(NetIncomeBaseBean base){
		TDRequestParams params = new TDRequestParams();
		params.put("key", base.getKey());
		params.put("versions", base.getVersions());
		params.put("timestamp", base.getTimestamp());
		params.put("system", base.getSystem());
		return params;
	}

	/**创建一个可分页的参数请求
	 * @param startId  开始的id序号
	 */
	public static RequestParams createPageInstance(int startId) {
		TDRequestParams params = new TDRequestParams();
		params.put("limit_start_id", startId);
		params.put("limit_count", DEFAULT_PAGE_SIZE);
		return params;
	}
	
	/**创建一个可分页的参数请求，默认从0开始
	 * */
	public static RequestParams createPageInstance() {
		// Same result as createPageInstance(0).
		TDRequestParams params = new TDRequestParams();
		params.put("limit_start_id", 0);
		params.put("limit_count", DEFAULT_PAGE_SIZE);
		return params;
	}
}
