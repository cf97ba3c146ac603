// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library, Chris Banes'
// Android-PullToRefresh 2.1.x), which no registry serves. It wraps a scrollable view: dragging
// past the start (Mode.PULL_FROM_START) or the end (Mode.PULL_FROM_END) of its content by more
// than a threshold starts a refresh, shows a "loading" line and calls the OnRefreshListener; the
// screen ends it with onRefreshComplete(). setRefreshHandler(Handler) is this app's own hook, not
// the library's.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** what of the message sent to setRefreshHandler's handler when a refresh starts; obj is this view */
	public static final int MSG_REFRESHING = 0x7001;

	private static final float PULL_THRESHOLD_DP = 60;

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private Handler refreshHandler;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = loadingLine(context);
		footerView = loadingLine(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView);
	}

	private static TextView loadingLine(Context context) {
		TextView line = new TextView(context);
		line.setGravity(Gravity.CENTER);
		line.setText("正在加载...");
		line.setVisibility(GONE);
		return line;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the content shows its first item at the top edge. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the content shows its last item at the bottom edge. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** The handler also hears of each refresh start (MSG_REFRESHING). */
	public void setRefreshHandler(Handler handler) {
		refreshHandler = handler;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
		footerView.setVisibility(GONE);
	}

	private boolean allows(Mode pull) {
		return mode == pull || mode == Mode.BOTH;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && downY >= 0) {
			float dy = event.getY() - downY;
			return (dy > 0 && allows(Mode.PULL_FROM_START) && isReadyForPullStart())
					|| (dy < 0 && allows(Mode.PULL_FROM_END) && isReadyForPullEnd());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing) {
			float dy = event.getY() - downY;
			float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
			downY = -1;
			if (dy > threshold && allows(Mode.PULL_FROM_START)) {
				startRefresh(headerView);
			} else if (-dy > threshold && allows(Mode.PULL_FROM_END)) {
				startRefresh(footerView);
			}
			return true;
		}
		return event.getAction() == MotionEvent.ACTION_MOVE || super.onTouchEvent(event);
	}

	private void startRefresh(TextView line) {
		refreshing = true;
		line.setVisibility(VISIBLE);
		if (refreshHandler != null) {
			refreshHandler.obtainMessage(MSG_REFRESHING, this).sendToTarget();
		}
		if (listener != null) {
			listener.onRefresh(this);
		}
	}
}
