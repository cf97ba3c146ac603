package com.android.medicine.activity.common;

/**
 * Tap on the right part (text or image) of a navigation fragment.
 */
public interface NavRightClickListener {
	void onNavRightClick();
}
