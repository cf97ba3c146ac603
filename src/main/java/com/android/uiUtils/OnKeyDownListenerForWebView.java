package com.android.uiUtils;

import android.view.KeyEvent;

/**
 * Key press callback of web view and form fragments, registered on their AC_ContainFGBase:
 * returning true consumes the key, false leaves it to the activity.
 */
public interface OnKeyDownListenerForWebView {
	boolean onKeyDown(int keyCode, KeyEvent event);
}
