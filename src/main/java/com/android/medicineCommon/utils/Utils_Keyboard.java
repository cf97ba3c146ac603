package com.android.medicineCommon.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the visible height of a root view.
 */
public class Utils_Keyboard {

	public interface OnKeyboardVisibilityListener {
		void onVisibilityChanged(boolean visible);
	}

	/**
	 * Watches the root view's layout: the keyboard counts as shown while more than a quarter of
	 * the root's height is covered. The listener hears each change once.
	 */
	public static void setKeyboardListener(final View root, final OnKeyboardVisibilityListener listener) {
		if (root == null || listener == null) {
			return;
		}
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean visible;
			private final Rect rect = new Rect();

			@Override
			public void onGlobalLayout() {
				root.getWindowVisibleDisplayFrame(rect);
				int total = root.getRootView().getHeight();
				if (total <= 0) {
					return;
				}
				boolean nowVisible = total - rect.height() > total / 4;
				if (nowVisible != visible) {
					visible = nowVisible;
					listener.onVisibilityChanged(nowVisible);
				}
			}
		});
	}
}
