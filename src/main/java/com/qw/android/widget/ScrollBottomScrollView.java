/*
 * Detects the bottom by checking each scroll change against the first child's measured height.
 */
package com.qw.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到底部时通知监听器的 ScrollView（用于加载下一页）。
 */
public class ScrollBottomScrollView extends ScrollView {

	public interface OnScrollBottomListener {
		void onScrollBottom();
	}

	private OnScrollBottomListener listener;

	public ScrollBottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollBottomListener(OnScrollBottomListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only downward scrolls count. With a 2000 px child and an 800 px view, it fires once t
		// reaches 1200.
		if (listener != null && t > oldt && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			listener.onScrollBottom();
		}
	}
}
