/*
 * Holds the user's available points and their cash ratio, parsed from JSON. newInstance maps the
 * JSON through Gson and then calls initBean, which replaces empty strings with "0" so the numeric
 * getters can parse them.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 用户可用的积分数与对应的价格信息实体封装
 * */
public class UserAvailablePointsBean implements IBean{
	@SerializedName("points")
	public String points;// 可用积分
	@SerializedName("ratio")
	public String ratio;// 积分兑换比率
	private static Gson gson = new Gson();

	@Override
	public void initBean() {
		points = StringUtils.isEmptyString(points) ? "0" : points;
		ratio = StringUtils.isEmptyString(ratio) ? "0" : ratio;
	}
	
	public int getPoints(){
		// The value is parsed as a float and then truncated, so "12.8" gives 12. A non-numeric
		// string throws NumberFormatException.
		return (int) Float.parseFloat(points);
	}
	
	public float getRatio(){
		return Float.parseFloat(ratio);
	}
	
	/**积分兑换成的钱
	 * */
	public float getEqualMemory(){
		return getPoints() * getRatio();
	}
	
	/**通过json创建对象
	 * @param json json封装的信息
	 * @return 获取的对象，非空
	 */
	public static UserAvailablePointsBean newInstance(JSONObject json) {
		UserAvailablePointsBean bean = gson.fromJson(json.toString(),
				UserAvailablePointsBean.class);
		bean.initBean();
		return bean;
	}
}
