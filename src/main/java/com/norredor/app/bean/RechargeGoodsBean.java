/*
 * Models a phone top-up product parsed from JSON with an ID, price and name. The two type codes
 * have no @SerializedName, so Gson fills them only from keys with exactly those names, and
 * otherwise they stay null until a caller sets them. getOperatorName and getChargeName map the
 * codes to Chinese labels, and getPayGoodsInfo joins those labels with the name and price into an
 * order summary.
 */
package com.norredor.app.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGoodsBean implements IBean {
	@SerializedName("goods_id")
	public String goodsId;

	@SerializedName("goods_price")
	public String goodsPrice;

	@SerializedName("goods_name")
	public String goodsName;

	/**
	 * Both codes are read through Integer.parseInt. The operator code maps 1 to 3 and the charge
	 * code maps 1 to 2; any other integer gives an empty label.
	 */
	public String mOperatorType;
	public String mChargeType;

	private static Gson gson = new Gson();

	/**
	 * Sets no defaults, so goodsPrice and both type codes must already hold numeric strings before
	 * the parsing getters are called.
	 */
	@Override
	public void initBean() {

	}

	public static ArrayList<RechargeGoodsBean> newInstanceList(JSONArray jsonArray) {
		ArrayList<RechargeGoodsBean> msgList = new ArrayList<RechargeGoodsBean>();
		RechargeGoodsBean messageBean;
		int listSize = jsonArray.length();
		JSONObject jsonMessage;
		for (int index = 0; index < listSize; index++) {
			try {
				jsonMessage = jsonArray.getJSONObject(index);
				messageBean = gson.fromJson(jsonMessage.toString(), RechargeGoodsBean.class);
				messageBean.initBean();
				msgList.add(messageBean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return msgList;
	}

	public String getOperatorName() {
		String operatorName = "";
		// An unknown integer code gives an empty name, while a null or non-numeric code throws
		// NumberFormatException.
		switch (Integer.parseInt(mOperatorType)) {
		case 1:
			operatorName = "移动";
			break;

		case 2:
			operatorName = "联通";
			break;

		case 3:
			operatorName = "电信";
			break;

		default:
			break;
		}
		return operatorName;
	}

	public String getChargeName() {
		String chargeName = "";
		switch (Integer.parseInt(mChargeType)) {
		case 1:
			chargeName = "话费";
			break;

		case 2:
			chargeName = "流量";
			break;

		default:
			break;
		}
		return chargeName;
	}

	public String getPayGoodsInfo() {
		String payGoodsInfo = "订单信息 ";
		payGoodsInfo += getOperatorName();
		payGoodsInfo += "手机 ";
		payGoodsInfo += getChargeName();
		// The ending depends on the charge type. With operator 1, charge 2, name "100M" and price
		// "10" the result is "订单信息 移动手机 流量 100M ￥10"; with charge 1 the name is left out, giving
		// "订单信息 移动手机 话费 ￥10". Any other charge code adds no price at all.
		switch (Integer.parseInt(mChargeType)) {
		case 1:
			payGoodsInfo += " ￥" + goodsPrice;
			break;

		case 2:
			payGoodsInfo += " " + goodsName;
			payGoodsInfo += " ￥" + goodsPrice;
			break;

		default:
			break;
		}
		return payGoodsInfo;
	}

	/**
	 * Throws NumberFormatException if goodsPrice is not numeric, and NullPointerException if it is
	 * null.
	 */
	public float getGoodsPrice() {
		return Float.parseFloat(goodsPrice);
	}
}
