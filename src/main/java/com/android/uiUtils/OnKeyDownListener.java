package com.android.uiUtils;

import android.view.KeyEvent;

/**
 * Key press callback that a hosted fragment registers on its AC_ContainFGBase. Returning true
 * consumes the key, so the activity does not handle it.
 */
public interface OnKeyDownListener {
	boolean onKeyDown(int keyCode, KeyEvent event);
}
