package com.android.uiUtils.logModule;

import android.content.Intent;

/**
 * Receives the activity results of the AC_ContainFGBase that hosts the fragment.
 */
public interface OnActivityForResultListener {
	void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
