/*
 * Declares a single no-argument callback for saving state during destruction.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface SaveStateCallback {

	void saveStateWhenDestory();

}
