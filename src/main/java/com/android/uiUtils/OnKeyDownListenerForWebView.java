package com.android.uiUtils;

/**
 * Key press callback of web view and form fragments; the same setter takes it as an
 * OnKeyDownListener.
 */
public interface OnKeyDownListenerForWebView extends OnKeyDownListener {
}
