package com.norredor.app.mvc.main.model.bean.out;

/**
 * Answer to an order submit (property fee, recharge): the order number and the payment data.
 */
public class NetOutOrderPayBean extends OutPayMsgBean {
    private String orderSN;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }
}
