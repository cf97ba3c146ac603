package com.android.medicine.activity.common;

/**
 * Tap on the left (back) part of a navigation fragment.
 */
public interface NavLeftClickListener {
	void onNavLeftClick();
}
