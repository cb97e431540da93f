/*
 * Declares a click callback that receives the clicked item's position as an int.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface ItemClickCallback {

    void onClick(int position);

}
