/*
 * Declares a single back-press callback that returns a boolean result to its caller.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface BackPressedCallback {
	boolean onBackPressed();
}
