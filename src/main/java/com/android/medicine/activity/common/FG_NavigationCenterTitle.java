package com.android.medicine.activity.common;

/**
 * Navigation bar with only a centre title (main tab pages).
 */
public class FG_NavigationCenterTitle extends FG_NavigationBase {

	@Override
	protected boolean showBack() {
		return false;
	}
}
