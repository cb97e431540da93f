/*
 * Declares a callback with a single action method that takes no arguments and returns nothing.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface ActionCallback {

	void onAction();

}
