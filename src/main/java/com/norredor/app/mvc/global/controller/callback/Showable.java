/*
 * Declares show and hide operations for something that can be displayed.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface Showable {
	
	void show();
	
	void hide();
	
}
