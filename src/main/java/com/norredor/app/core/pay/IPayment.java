/*
 * Contract for a payment channel: init with a Context before pay reports to an IPayCallback.
 */
package com.norredor.app.core.pay;

import android.content.Context;

import com.norredor.app.bean.OrderPayBean;

public interface IPayment {
    void init(Context context);
    void pay(OrderPayBean payInfo, IPayCallback callback);
}
