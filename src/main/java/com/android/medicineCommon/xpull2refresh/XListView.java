/*
 * Drives a pull-to-refresh header and a load-more footer from touch and scroll events. During a
 * move at the top, the header's visible height grows by the finger distance divided by
 * OFFSET_RADIO, and its state becomes READY once past the content height. On release, a READY pull
 * calls startRefresh, and resetHeaderHeight animates the header with a Scroller that computeScroll
 * reads on each frame. Load-more starts from a footer click, from a fast upward move at the end
 * followed by release, or, with auto load, from an idle scroll at the end. pullRefreshing and
 * pullLoading block new requests until the owner calls stopRefresh, stopLoadMore or loadFinish.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;

/**
 * ListView with pull-down refresh (its own header, or an outer PullRefreshLayout) and load-more
 * at the end (footer click, pull-up or automatic on reaching the end). The header is the first
 * list item, so item positions start at 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Damping: a 90 px finger move adds 50 px of header height.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * The pull-up test compares one move event's distance with -25 px (-50 / 2 in integer maths),
	 * so only a fast upward move sets the footer to READY.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	private static final int SCROLL_DURATION = 400;

	private XHeaderView headerView;
	private XFooterView footerView;
	private Scroller scroller;
	private IXListViewListener listener;
	private OnScrollListener outerScrollListener;
	private PullRefreshLayout pullRefreshLayout;

	private float lastY = -1;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private boolean enablePullLoad = false;
	private boolean enableAutoLoad = false;
	private boolean pullLoading = false;
	private boolean noMoreData = false;
	/**
	 * Makes setAdapter add the footer only once, however often the adapter is set.
	 */
	private boolean footerAdded = false;
	/**
	 * The item count including header and footer, as last given to onScroll; the pull-up test
	 * compares the last visible position with it.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		super.setOnScrollListener(this);
		headerView = new XHeaderView(context);
		// Added as not selectable (false). It takes list position 0, so adapter items start at
		// position 1.
		addHeaderView(headerView, null, false);
		footerView = new XFooterView(context);
		// The footer starts hidden; setPullLoadEnable(true) shows it.
		footerView.hide();
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enablePullLoad && !noMoreData) {
					startLoadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added here, just before the adapter is set, rather than in init.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		outerScrollListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// Hides only the content; the header stays in the list, so positions remain shifted by one
		// either way.
		headerView.setContentVisible(enable);
		if (!enable) {
			headerView.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			footerView.hide();
			// Clearing the click listener stops footer taps; enabling again installs a new
			// listener.
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears any loading flag and shows the footer in the state that matches
			// noMoreData.
			pullLoading = false;
			footerView.show();
			footerView.setState(noMoreData ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (enablePullLoad && !noMoreData) {
						startLoadMore();
					}
				}
			});
		}
	}

	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	/** true: the footer says there is no more data and load-more stops; false: loading again. */
	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		// Also ends any load in progress, so a later load-more is not blocked.
		pullLoading = false;
		if (enablePullLoad) {
			footerView.show();
		}
		footerView.setState(noMore ? XFooterView.STATE_NO_MORE : XFooterView.STATE_NORMAL);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/** Pull-down refresh is then done by the outer layout; loadFinish ends it there too. */
	public void setPullRefreshLayout(PullRefreshLayout layout) {
		pullRefreshLayout = layout;
	}

	public void setRefreshTime(String time) {
		headerView.setRefreshTime(time);
	}

	public void stopRefresh() {
		// Also runs when the header is still partly open without a refresh, so the header always
		// closes. With an outer layout, that layout's refresh indicator is stopped as well.
		if (pullRefreshing || headerView.getVisibleHeight() > 0) {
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

	/** Back to the first page: load-more allowed again and nothing in progress. */
	public void resetLoadParam() {
		noMoreData = false;
		pullLoading = false;
		pullRefreshing = false;
		footerView.setState(XFooterView.STATE_NORMAL);
	}

	public boolean isRefreshing() {
		return pullRefreshing;
	}

	public boolean isLoading() {
		return pullLoading;
	}

	private void startLoadMore() {
		// Refuses while a load or refresh is running, or when there is no more data, so each
		// listener callback matches one request.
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

	private void updateHeaderHeight(float delta) {
		// delta is cast to int before adding, so moves under one pixel are dropped: a 1.5 px
		// finger move gives 0.83, which becomes 0.
		headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			headerView.setState(headerView.getVisibleHeight() > headerView.getContentHeight()
					? XHeaderView.STATE_READY : XHeaderView.STATE_NORMAL);
		}
		// Keeps the list at its top while the header grows, so the pull moves the header instead
		// of scrolling the items.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		// There is nothing to animate, so only the state goes back to normal.
		if (height == 0) {
			headerView.setState(XHeaderView.STATE_NORMAL);
			return;
		}
		// While refreshing, a header at or below its content height is left where it is.
		if (pullRefreshing && height <= headerView.getContentHeight()) {
			return;
		}
		// A refresh keeps the header open at the content height; otherwise it closes. From 200 px
		// with a 120 px content height, a refresh scrolls by -80 to 120, and a close scrolls by
		// -200 to 0.
		int finalHeight = pullRefreshing ? headerView.getContentHeight() : 0;
		// The Scroller only computes values: x stays at 0 and y carries the header height.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
		if (!pullRefreshing) {
			headerView.setState(XHeaderView.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's current height and asks for another frame, until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			headerView.setVisibleHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// lastY is -1 between gestures. The first event seen here starts it, even when its DOWN
		// was not seen.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header follows the finger only without an outer PullRefreshLayout and when
			// position 0 (the header) is the first visible one. Once the header is open, it also
			// follows upward moves, so it can be pushed closed.
			if (enablePullRefresh && pullRefreshLayout == null && getFirstVisiblePosition() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (enablePullLoad && !noMoreData && getLastVisiblePosition() == totalItemCount - 1
					&& deltaY < -PULL_LOAD_MORE_DELTA / 2 && !pullLoading) {
				// With load-more on and the last position visible, a fast upward move marks the
				// footer READY; loading starts on release.
				footerView.setState(XFooterView.STATE_READY);
			}
			break;
		default:
			// Every other action (UP, CANCEL and the rest) ends the gesture. A READY pull starts a
			// refresh, and the header is then animated back.
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && pullRefreshLayout == null) {
				if (enablePullRefresh && !pullRefreshing && headerView.getVisibleHeight() > headerView.getContentHeight()) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			// A footer set to READY by a fast upward move starts loading on release.
			if (footerView.getState() == XFooterView.STATE_READY) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
		// getCount includes the header and footer, so once the footer has been added, this
		// position is the footer.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && enableAutoLoad && enablePullLoad
				&& !noMoreData && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Kept for the pull-up test in onTouchEvent.
		this.totalItemCount = totalItemCount;
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
