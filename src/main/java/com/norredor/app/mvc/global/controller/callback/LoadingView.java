/*
 * Declares show and dismiss operations for a loading indicator, overloaded by message text, int
 * message id, id or Activity, plus a setter for whether it can be cancelled.
 */
package com.norredor.app.mvc.global.controller.callback;

import android.app.Activity;

public interface LoadingView {

    void doShowLoading();

    void doShowLoading(String msg);

    void doShowLoading(int msgId);

    void doShowLoading(int id, String msg);

    void doShowLoading(Activity act);

    void doDismissLoading();

    void doDismissLoading(Activity act);

    void doDismissLoading(int id);

    void setLoadingCancelable(boolean boo);

}
