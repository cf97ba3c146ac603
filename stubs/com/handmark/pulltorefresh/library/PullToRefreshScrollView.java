// Stand-in for the pull-to-refresh library's scroll view (com.handmark.pulltorefresh.library),
// which no registry serves: a ScrollView inside PullToRefreshBase; the children declared in the
// layout are moved into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	/** Children inflated from the layout go inside the scroll view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		ScrollView scroll = getRefreshableView();
		if (scroll != null && child != scroll && getChildCount() >= 3) {
			scroll.addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scroll = getRefreshableView();
		View content = scroll.getChildAt(0);
		return content == null || scroll.getScrollY() + scroll.getHeight() >= content.getHeight();
	}
}
