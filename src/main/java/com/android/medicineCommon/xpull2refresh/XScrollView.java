/*
 * Wraps its single scroll child in a vertical LinearLayout of header, content and footer, and
 * routes every addView from the layout inflater into that layout, between header and footer.
 * Pull-down refresh works as in the list: moves at scroll position 0 grow the header and consume
 * the events, a release past the content height starts a refresh, and a Scroller animates the
 * header in computeScroll. Load-more starts on a footer click, on a release at the bottom, or,
 * with auto load, on a downward scroll that reaches the bottom. The owner ends a request with
 * stopRefresh, stopLoadMore, loadFinish or setLoadStatus, and Callbacks hears every scroll change.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;

/**
 * ScrollView with pull-down refresh and load-more at its end. The content view declared in the
 * layout is placed between a refresh header and a load-more footer.
 */
public class XScrollView extends ScrollView {

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Told on every scroll position change. */
	public interface Callbacks {
		void onScrollChanged();
	}

	private static final float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 400;

	private LinearLayout layout;
	private XHeaderView headerView;
	private XFooterView footerView;
	private Scroller scroller;
	private IXScrollViewListener listener;
	private Callbacks callbacks;
	private PullRefreshLayout pullRefreshLayout;

	private float lastY = -1;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private boolean enablePullLoad = false;
	private boolean enableAutoLoad = false;
	private boolean pullLoading = false;
	private boolean noMoreData = false;
	/**
	 * When true, the footer stays visible while load-more is off.
	 */
	private boolean footerAlwaysShow = false;

	public XScrollView(Context context) {
		super(context);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		headerView = new XHeaderView(context);
		// The header goes into a LinearLayout, not a list, so it needs LinearLayout params.
		headerView.useLinearLayoutParams();
		footerView = new XFooterView(context);
		footerView.hide();
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enablePullLoad && !noMoreData) {
					startLoadMore();
				}
			}
		});
		// Header first, footer second; content views are later inserted before the footer, at
		// index childCount - 1.
		layout.addView(headerView);
		layout.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Goes through super, so the addView override does not route the wrapper into itself; the
		// wrapper is the ScrollView's one child.
		super.addView(layout, -1, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Content from the layout goes between header and footer. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// layout is null until init creates it, so any child added before then, and the wrapper
		// itself, take the plain ScrollView path.
		if (layout == null || child == layout) {
			super.addView(child, index, params);
			return;
		}
		// Width is forced to MATCH_PARENT and only the height of the given params is kept; margins
		// and weights are dropped.
		ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inserted just before the footer, and the index argument is ignored: with header, content
		// and footer present, a second child goes between the content and the footer.
		layout.addView(child, layout.getChildCount() - 1, lp);
	}

	@Override
	public void addView(View child) {
		// Each overload funnels into addView(View, int, LayoutParams), so every child is routed
		// into the wrapper.
		addView(child, -1, child.getLayoutParams());
	}

	@Override
	public void addView(View child, int index) {
		addView(child, index, child.getLayoutParams());
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		addView(child, -1, params);
	}

	/** The content view (the one the layout declared), or null. */
	public View getContentView() {
		// With only header and footer the count is 2, and null is returned; otherwise index 1 is
		// the first child added after the header.
		return layout.getChildCount() > 2 ? layout.getChildAt(1) : null;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerView.setContentVisible(enable);
		if (!enable) {
			headerView.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			pullLoading = false;
			footerView.show();
			footerView.setState(noMoreData ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
		} else if (!footerAlwaysShow) {
			// Disabling hides the footer only when it is not set to always show.
			footerView.hide();
		}
	}

	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		pullLoading = false;
		if (enablePullLoad || footerAlwaysShow) {
			footerView.show();
		}
		footerView.setState(noMore ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
	}

	/** Keeps the footer visible even while load-more is off. */
	public void setFooterAlwaysShow(boolean alwaysShow) {
		footerAlwaysShow = alwaysShow;
		if (alwaysShow) {
			footerView.show();
		} else if (!enablePullLoad) {
			footerView.hide();
		}
	}

	public void setIXScrollViewListener(IXScrollViewListener l) {
		listener = l;
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void setPullRefreshLayout(PullRefreshLayout layout) {
		pullRefreshLayout = layout;
	}

	public void setRefreshTime(String time) {
		headerView.setRefreshTime(time);
	}

	public void stopRefresh() {
		// Collapses the header only when a refresh was running; an outer PullRefreshLayout is
		// stopped in any case.
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
		if (pullRefreshLayout != null) {
			pullRefreshLayout.setRefreshing(false);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(noMoreData ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
		}
	}

	public void loadFinish() {
		stopRefresh();
		stopLoadMore();
	}

	public void loadFinish(String refreshTime) {
		loadFinish();
		setRefreshTime(refreshTime);
	}

	/** Ends a load in progress, so that the next one can start. */
	public void setLoadStatus() {
		// Clears both flags without the checks of the stop methods, restores the footer state and,
		// with pullRefreshing now false, animates the header to 0.
		pullLoading = false;
		pullRefreshing = false;
		footerView.setState(noMoreData ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
		resetHeaderHeight();
	}

	private void startLoadMore() {
		if (pullLoading || noMoreData || pullRefreshing) {
			return;
		}
		pullLoading = true;
		footerView.setState(XFooterView.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		pullRefreshing = true;
		headerView.setState(XHeaderView.STATE_REFRESHING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		if (height == 0) {
			headerView.setState(XHeaderView.STATE_NORMAL);
			return;
		}
		if (pullRefreshing && height <= headerView.getContentHeight()) {
			return;
		}
		int finalHeight = pullRefreshing ? headerView.getContentHeight() : 0;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
		if (!pullRefreshing) {
			headerView.setState(XHeaderView.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		// scroller is assigned only in init, after the super constructor has run, so it is checked
		// for null.
		if (scroller != null && scroller.computeScrollOffset()) {
			headerView.setVisibleHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	private boolean isAtBottom() {
		View child = getChildAt(0);
		// The bottom is reached when scroll offset plus view height reaches the wrapper's height,
		// less 1 px: with a 2000 px wrapper and an 800 px view, offset 1199 counts.
		return child != null && getScrollY() + getHeight() >= child.getMeasuredHeight() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Scroll offset 0 is the top; only there does the header follow the finger.
			if (enablePullRefresh && pullRefreshLayout == null && getScrollY() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				// Same damping as the list: 90 px of finger move adds 50 px of height.
				headerView.setVisibleHeight((int) (deltaY / OFFSET_RADIO) + headerView.getVisibleHeight());
				if (!pullRefreshing) {
					headerView.setState(headerView.getVisibleHeight() > headerView.getContentHeight()
							? XHeaderView.STATE_READY : XHeaderView.STATE_NORMAL);
				}
				// Returning true consumes the move, so ScrollView does not also scroll the content
				// while the header grows.
				return true;
			}
			break;
		default:
			// Every other action (UP, CANCEL and the rest) ends the gesture, may start a refresh
			// and closes or settles the header.
			lastY = -1;
			if (pullRefreshLayout == null && getScrollY() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisibleHeight() > headerView.getContentHeight()) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			// A release at the bottom with load-more on starts loading, whatever the direction of
			// the last move.
			if (enablePullLoad && !noMoreData && isAtBottom()) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callbacks != null) {
			callbacks.onScrollChanged();
		}
		// t > oldt means only scrolling towards the bottom starts auto load; scrolling up away
		// from the bottom does not.
		if (enableAutoLoad && enablePullLoad && !noMoreData && t > oldt && isAtBottom()) {
			startLoadMore();
		}
	}
}
