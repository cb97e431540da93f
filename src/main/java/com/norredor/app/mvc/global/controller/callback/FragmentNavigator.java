/*
 * Declares navigation to three screens; each method takes a backStack flag, and two also take a
 * fragment tag and token.
 */
package com.norredor.app.mvc.global.controller.callback;

public interface FragmentNavigator {

	void displayChooseRoomIdAndHoseFragment(boolean backStack, String fragmentTag, String token);

	void displayContactsFragment(boolean backStack, String fragmentTag, String token);

	void displayRepairSubmitSuccessFragment(boolean backStack);

}
