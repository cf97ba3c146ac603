package com.android.medicine.activity.common;

/**
 * Navigation bar with a back arrow and a title on the left.
 */
public class FG_NavigationLeftTitle extends FG_NavigationBase {

	@Override
	protected boolean showBack() {
		return true;
	}
}
