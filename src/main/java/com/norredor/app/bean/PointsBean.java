/*
 * Models one points log entry that Gson parses from server JSON. newInstanceList builds the list
 * from a JSONArray and skips any element that is not an object. Before an entry is added, initBean
 * defaults a missing ID to "-1" and missing points to "0", so both getters can parse it.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsBean implements IBean {
	@SerializedName("log_id")
	public String recordId;
	@SerializedName("log_time")
	public String recordTime;
	@SerializedName("log_desc")
	public String recordDesc;
	@SerializedName("log_points")
	public String recordPoint;

	private static Gson gson = new Gson();

	@Override
	public void initBean() {
		// "-1" marks a missing ID, so getRecordId returns -1 rather than throwing.
		recordId = StringUtils.isEmptyString(recordId) ? "-1" : recordId;
		recordPoint = StringUtils.isEmptyString(recordPoint) ? "0" : recordPoint;
	}

	public int getPoint() {
		// Parsed as a float and then cast, which truncates toward zero: "12.75" gives 12 and
		// "-3.5" gives -3.
		float value = Float.parseFloat(recordPoint);
		return (int) value;
	}

	public int getRecordId() {
		return Integer.parseInt(recordId);
	}

	public static ArrayList<PointsBean> newInstanceList(JSONArray jsonArray) {
		ArrayList<PointsBean> pointsList = new ArrayList<PointsBean>();
		PointsBean pointsBean;
		int listSize = jsonArray.length();
		JSONObject jsonPointsRecord;
		// Elements that are not JSON objects are skipped after their stack trace is printed, so
		// the result can be shorter than the array.
		for (int index = 0; index < listSize; index++) {
			try {
				jsonPointsRecord = jsonArray.getJSONObject(index);
				pointsBean = gson.fromJson(jsonPointsRecord.toString(), PointsBean.class);
				pointsBean.initBean();
				pointsList.add(pointsBean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pointsList;
	}
}
