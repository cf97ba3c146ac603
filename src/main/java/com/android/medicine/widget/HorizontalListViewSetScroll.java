/*
 * A HorizontalListView whose drag and fling can be switched off with setScroll; taps still reach
 * the item click listener.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可以关掉拖动的 HorizontalListView
 */
public class HorizontalListViewSetScroll extends HorizontalListView {
	private boolean scroll = true;

	public HorizontalListViewSetScroll(Context context) {
		super(context);
	}

	public HorizontalListViewSetScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes effect on the next drag or fling; the current offset is kept.
	 */
	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}

	@Override
	protected boolean isScrollEnabled() {
		return scroll;
	}
}
