package com.android.uiUtils;

import android.view.KeyEvent;

/**
 * Key press callback that a hosted fragment registers on its AC_ContainFGBase. The fragment
 * handles the back key itself: the activity then does not close on it.
 */
public interface OnKeyDownListener {
	void onKeyDown(int keyCode, KeyEvent event);
}
