/*
 * Callback that receives a scroll view's new and previous left and top offsets.
 */
package com.android.medicine.widget;

import android.widget.ScrollView;

/**
 * MyScrollView 的滚动回调
 */
public interface ScrollViewListener {
	void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
}
