/*
 * Declares a refresh callback that receives an int refresh type.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface RefreshCallback {

    void onRefresh(int refreshType);

}
