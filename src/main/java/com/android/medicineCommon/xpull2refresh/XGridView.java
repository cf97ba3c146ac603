/*
 * Adds pull-to-refresh and load-more to a GridView without any header or footer views, by watching
 * touches and scroll state. onTouchEvent measures the vertical distance between finger down and
 * finger up, and calls onRefresh when the grid is at its top and the pull exceeds the threshold.
 * onScrollStateChanged calls onLoadMore when scrolling stops with the last item visible. The
 * loading and refreshing flags block repeated calls until loadFinish (or setNoMoreData, for
 * loading) clears them, so the owner must call one of these after each request.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * GridView with load-more on reaching its end and refresh on a pull down at its top (a grid has
 * no header or footer rows, so there is no indicator).
 */
public class XGridView extends GridView implements AbsListView.OnScrollListener {

	public interface IXGridViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Raw pixels of screen movement, not dp: a pull from y=300 to y=450 (150 > 120) counts, while
	 * one from 300 to 400 does not.
	 */
	private static final int PULL_REFRESH_DELTA = 120;

	private IXGridViewListener listener;
	private OnScrollListener outerScrollListener;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = false;
	private boolean enableAutoLoad = false;
	private boolean noMoreData = false;
	private boolean loading = false;
	private boolean refreshing = false;
	private float downY = -1;

	public XGridView(Context context) {
		super(context);
		// Registers the grid as its own scroll listener through super, because the override below
		// only stores a caller's listener for forwarding.
		super.setOnScrollListener(this);
	}

	public XGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public XGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Keeps the caller's listener instead of replacing the grid's own; both scroll callbacks
		// forward to it first.
		outerScrollListener = l;
	}

	public void setXListViewListener(IXGridViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
	}

	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		loading = false;
	}

	public void loadFinish() {
		loading = false;
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw Y is in screen coordinates, so the view's own position does not enter the
			// distance.
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// At the top means the first item is the first visible one and its top is not above
			// the top padding; an empty grid counts as at the top.
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			if (enablePullRefresh && !refreshing && atTop && downY >= 0
					&& ev.getRawY() - downY > PULL_REFRESH_DELTA) {
				refreshing = true;
				if (listener != null) {
					listener.onRefresh();
				}
			}
			// Reset so that an UP arriving without a recorded DOWN (downY is -1) cannot trigger a
			// refresh.
			downY = -1;
			break;
		default:
			break;
		}
		// The event always goes on to GridView, so normal scrolling and clicks keep working, and
		// GridView's result is returned.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Fires only when the grid is idle, not empty and shows its last position. enablePullLoad
		// must be true, whatever enableAutoLoad is.
		if (scrollState == SCROLL_STATE_IDLE && (enableAutoLoad || enablePullLoad) && enablePullLoad
				&& !noMoreData && !loading && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
