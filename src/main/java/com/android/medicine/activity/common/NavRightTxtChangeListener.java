package com.android.medicine.activity.common;

/**
 * A child page asks its parent to change the right text of the navigation bar.
 */
public interface NavRightTxtChangeListener {
	void navRightTxtChange(String newTitle);
}
