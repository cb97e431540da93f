/*
 * Holds one recharge order record whose fields Gson fills from the server's snake_case keys, as
 * the annotations map them. initBean patches a missing order number, and getRecordDesc turns the
 * points and cash paid into a one-line payment summary.
 */
package com.norredor.app.bean;

import com.norredor.app.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 充值记录JavaBean
 */
public class RechargeRecordBean implements IBean {
	@SerializedName("order_amount")
	public float orderAmount;// 消费金额
	@SerializedName("order_phone")
	public String orderPhone;// 充值手机号码
	@SerializedName("order_comments")
	public String orderComments;// 订单备注
	@SerializedName("order_create_time")
	public String orderCreateTime;// 订单创建时间
	@SerializedName("order_goods_amount")
	public String orderGoodsAmount;//订单商品金额
	@SerializedName("order_pay_sn")
	public String orderPaySn;//订单支付号
	@SerializedName("order_payment_time")
	public String orderPaymentTime;//订单支付时间
	@SerializedName("order_sn")
	public String orderSn;//订单号
	@SerializedName("order_state")
	public int orderState;// 订单状态
	@SerializedName("order_title")
	public String orderTitle;// 订单名称
	@SerializedName("order_buyer_name")
	public String orderBuyerName;//消费人姓名
	@SerializedName("points")
	public float points;//消费积分
	@SerializedName("phone_type")
	public int phoneType;//手机运营商

	@Override
	public void initBean() {
		// An empty order number becomes "-1", so later code always sees a non-empty value.
		orderSn = StringUtils.isEmptyString(orderSn) ? "-1" : orderSn;
	}
	
	/**返回消费的积分区域描述
	 * 格式：支付 899 积分 +  2.1元 现金
	 * 格式：支付 500 积分
	 * 格式：支付 0.01元 现金
	 * */
	public String getRecordDesc(){
		String msg="支付";
		//积分拼接
		if (((int)points) > 0) {
			// Points are truncated to int for both the test and the text, so 0.9 points counts as
			// none and 899.7 shows as 899.
			msg+=" "+((int)points)+" 积分";
			//现金拼接
			if(orderAmount > 0){
				// The separator is added only when both parts will appear: 899 points with 2.1
				// cash gives "支付 899 积分 +  2.1元 现金", and with both zero the result is just "支付".
				msg+=" + ";
			}
		}
		//现金拼接
		if(orderAmount > 0){
			msg+=" "+orderAmount+"元 现金";
		}
		return msg;
	}
}
