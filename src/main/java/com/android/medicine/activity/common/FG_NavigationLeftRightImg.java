package com.android.medicine.activity.common;

/**
 * Navigation bar with a back arrow and title on the left and an image button on the right.
 */
public class FG_NavigationLeftRightImg extends FG_NavigationBase {

	@Override
	protected boolean showBack() {
		return true;
	}
}
