/*
 * Describes a payment method for display: its ID, name and drawable icon. The ID constructor calls
 * initBean, which fills the name and icon for the two known IDs, "1" and "2". newInstanceList
 * returns both, in that order.
 */
package com.norredor.app.bean;

import com.norredor.app.R;

import java.util.ArrayList;

/**
 * 支付方式
 */
public class PayTypeBean implements IBean {
	/**
	 * 0 means no icon was assigned; it stays 0 for any ID other than the two constants.
	 */
	public int payIconResource = 0;
	public String payName;
	public String payTypeId;
	public final static String PAY_TYPE_ALIPAY = "1";
	public final static String PAY_TYPE_WXPAY = "2";

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(String payTypeId) {
		this.payTypeId = payTypeId;
	}

	public int getPayIconResource() {
		return payIconResource;
	}

	public void setPayIconResource(int payIconResource) {
		this.payIconResource = payIconResource;
	}

	/**
	 * Leaves every field unset and does not call initBean, so a caller must set payTypeId and call
	 * initBean to get a name and icon.
	 */
	public PayTypeBean() {
		super();
	}

	public PayTypeBean(String payTypeId) {
		super();
		this.payTypeId = payTypeId;
		initBean();
	}

	@Override
	public void initBean() {
		// Calling equals on the constant means a null payTypeId does not throw. An unknown ID
		// leaves payName null and the icon at 0.
		if (PAY_TYPE_ALIPAY.equals(payTypeId)) {
			payIconResource = R.drawable.icon_paytype_alipay;
			payName = "支付宝";
		} else if (PAY_TYPE_WXPAY.equals(payTypeId)) {
			payIconResource = R.drawable.icon_paytype_wxpay;
			payName = "微信支付";
		}
	}

	public static ArrayList<PayTypeBean> newInstanceList() {
		ArrayList<PayTypeBean> payTypeList = new ArrayList<PayTypeBean>();
		PayTypeBean alipayTypeBean = new PayTypeBean(PayTypeBean.PAY_TYPE_ALIPAY);
		PayTypeBean wechatpayTypeBean = new PayTypeBean(PayTypeBean.PAY_TYPE_WXPAY);
		payTypeList.add(alipayTypeBean);
		payTypeList.add(wechatpayTypeBean);
		return payTypeList;
	}
}
