/*
 * Declares a getter and setter for whether page scrolling is enabled.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface ScrollPageControl {
	
	boolean isScrollPageEnable();
	
	void setScrollPageEnable(boolean enable);
	
}
