/*
 * IPayment implementation that PaymentManager creates and caches for the alipay payment type.
 */
package com.norredor.app.core.pay;

import android.content.Context;

import com.norredor.app.bean.OrderPayBean;

class AliPayment implements IPayment {
    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(OrderPayBean payInfo, IPayCallback callback) {
    }
}
