/*
 * Declares a tab-switch callback that receives the chosen tab position as an int.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface TabSwitchCallback {
	
	void onSwitchTab(int position);
	
}
