package com.norredor.app.bean;

import com.norredor.app.utils.ActivityUtils;

/**
 * 功能描述：充值信息封装
 */
public class RechargeGoodsPayInfo {
	/**
	 * Each String field is parsed to a number by a getter below, so it must hold a numeric string
	 * or that getter throws.
	 */
	public String phone;// 充值的电话号码
	public String operatorType;// 运营商类型 int类型
	public String chargeType;// 充值类型 int类型
	public String goodsId;// 商品id
	public String goodsName;// 商品名字
	public String goodsPrice;// 商品价格 float类型
	public String points;// 可使用到的积分 int类型
	public String pointRatio;// 积分抵现比率 float类型
	
	/**可使用的积分数与商品价格最多可抵现对应的积分数中，取较小的一个
	 * */
	public int maxCanUsePoint=0;
	
	/**
	 * 构造方法，初始化数据
	 * @param phone 手机号码
	 * @param operatorType 手机运营商
	 * @param chargeType 手机充值类型
	 * @param goodsId 充值商品
	 * @param goodsName 充值商品名
	 * @param goodsPrice 充值金额
	 * @param points 可用积分
	 * @param pointRatio 积分兑换率
	 */
	public RechargeGoodsPayInfo(String phone, String operatorType,
			String chargeType, String goodsId, String goodsName,
			String goodsPrice, String points, String pointRatio) {
		super();
		this.phone = phone;
		this.operatorType = operatorType;
		this.chargeType = chargeType;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
		this.points = points;
		this.pointRatio = pointRatio;
		//比较出最大能抵多少钱对应的积分数
		int usePoint=getUsePoints();
		// Points needed to cover the whole price, truncated. For example, price 10 at ratio 0.01
		// gives 1000 points. A zero ratio gives Integer.MAX_VALUE, so the user's points win.
		int pointCount=(int) (getGoodsPrice() / getPointRatio());
		if (usePoint > pointCount) {
			maxCanUsePoint=pointCount;
		}else{
			maxCanUsePoint=usePoint;
		}
	}

	public String getChargeName() {
		String name = "";
		// Any chargeType other than 1 or 2 yields an empty name; a non-numeric one throws.
		switch (Integer.parseInt(chargeType)) {
		case 1:
			name = "话费";
			break;
		case 2:
			name = "流量";
			break;
		}
		return name;
	}

	public String getPayGoodsInfo() {
		String name = "";
		name = "订单信息 " + ActivityUtils.getPhoneOperateText(Integer.parseInt(operatorType)) + "手机 " + getChargeName();
		switch (Integer.parseInt(chargeType)) {
		case 1:
			name += " ￥" + goodsPrice;
			break;
		case 2:
			name += " " + goodsName + " ￥" + goodsPrice;
			break;
		}
		return name;
	}

	public float getGoodsPrice() {
		return Float.parseFloat(goodsPrice);
	}

	public int getUsePoints() {
		// Points may arrive as a decimal string; the fraction is dropped.
		return (int)Float.parseFloat(points);
	}

	public float getPointRatio() {
		return Float.parseFloat(pointRatio);
	}

	/**获取
	 * 抵现积分最多可以使用,相当多少钱总数
	 */
	public float getMaxPointAmount(){
		// Cash value of the capped points. For example, 1000 points at 0.01 gives 10.0.
		return maxCanUsePoint * getPointRatio();
	}
	
	/**
	 * 抵现积分总共可用，相当于总共可抵多少钱
	 */
	public float getEqualMemory(){
		return getUsePoints() * getPointRatio();
	}
}
