/*
 * Receives a payment's outcome: success or failure as a PayEvent, or a bare error.
 */
package com.norredor.app.core.pay;

public interface IPayCallback {
    void onSuccess(PayEvent event);

    void onFail(PayEvent event);

    void onError();
}
