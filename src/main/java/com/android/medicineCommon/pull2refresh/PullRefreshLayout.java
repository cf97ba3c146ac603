/*
 * Lays out one content view shifted down by currentOffset, with a progress bar centred
 * horizontally above it; moveTo is where pulls and refresh changes set that offset.
 * onInterceptTouchEvent claims a downward drag past the touch slop only while the content cannot
 * scroll up. onTouchEvent then moves the content by half the finger distance. A release at or past
 * the trigger distance enters the refreshing state, which holds the content at that distance until
 * setRefreshing(false) brings it back to 0. The stretching flag brackets each pull with one
 * stretchStart and one stretchEnd.
 */
package com.android.medicineCommon.pull2refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-down-to-refresh container of one content view. Pulling down while the content is at its
 * top drags it down; releasing past the trigger distance shows the progress indicator and calls
 * OnRefreshListener.onRefresh until setRefreshing(false).
 */
public class PullRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Told when a pull starts and when the content is back in place. */
	public interface StretchListener {
		void stretchStart();

		void stretchEnd();
	}

	/**
	 * The content moves half the finger distance: a 200 px drag pushes it down 100 px.
	 */
	private static final float DRAG_RATE = 0.5f;

	private final ProgressBar progress;
	private View target;
	private OnRefreshListener onRefreshListener;
	private StretchListener stretchListener;
	private final int touchSlop;
	/**
	 * 64 dp, 192 px at density 3: the pull needed to start a refresh, and also the offset held
	 * while refreshing.
	 */
	private final int triggerDistance;
	private final int progressSize;
	/**
	 * Added only to the indicator's top; the content is not shifted by it.
	 */
	private int offsetHeight;
	/**
	 * How far the content is pushed down now; onLayout reads it on every pass.
	 */
	private int currentOffset;
	private boolean refreshing;
	private boolean beingDragged;
	/**
	 * True from the first positive pull offset until endStretch, so each listener call happens
	 * once per pull.
	 */
	private boolean stretching;
	private float initialY;
	private float lastY;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = (int) (64 * density);
		progressSize = (int) (32 * density);
		progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		progress.setVisibility(View.GONE);
		// The progress bar is added here, so getTarget skips it and takes the first other child as
		// the content.
		addView(progress, new LayoutParams(progressSize, progressSize));
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setStretchListener(StretchListener listener) {
		stretchListener = listener;
	}

	/** Extra distance from the top at which the indicator rests (e.g. under a floating title). */
	public void setOffsetHeight(int offsetHeight) {
		this.offsetHeight = offsetHeight;
		requestLayout();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		// A repeated value does nothing, so the indicator and the stretch listener are not told
		// twice.
		if (this.refreshing == refreshing) {
			return;
		}
		this.refreshing = refreshing;
		// Turning refreshing on from code shows the indicator and moves the content but does not
		// call onRefresh; only a release in onTouchEvent does that.
		if (refreshing) {
			progress.setVisibility(View.VISIBLE);
			moveTo(triggerDistance);
		} else {
			progress.setVisibility(View.GONE);
			moveTo(0);
			endStretch();
		}
	}

	private View getTarget() {
		// The content is found lazily and cached; onViewRemoved clears the cache when that child
		// is removed.
		if (target == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				if (c != progress) {
					target = c;
					break;
				}
			}
		}
		return target;
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		if (child == target) {
			target = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View t = getTarget();
		int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		if (t != null) {
			// The content fills the padded area exactly, and the offset only moves it, never
			// resizes it; max keeps the size at 0 when the padding is larger than the view.
			t.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
		}
		progress.measure(MeasureSpec.makeMeasureSpec(progressSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(progressSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View target = getTarget();
		int width = getMeasuredWidth();
		if (target != null) {
			int left = getPaddingLeft();
			// The content's top follows currentOffset, so layout passes keep the pulled position.
			int top = getPaddingTop() + currentOffset;
			target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
		}
		int pl = (width - progressSize) / 2;
		// Once the gap is wider than the indicator, the indicator is centred in the gap above the
		// content: a 192 px offset and a 96 px indicator put it 48 px below the top plus
		// offsetHeight. A smaller gap keeps it at the top.
		int pt = getPaddingTop() + offsetHeight + Math.max(0, (currentOffset - progressSize) / 2);
		progress.layout(pl, pt, pl + progressSize, pt + progressSize);
		progress.bringToFront();
	}

	private boolean canChildScrollUp() {
		View t = getTarget();
		// Direction -1 asks whether the content can still scroll toward its top; if it can, the
		// content keeps the touch.
		return t != null && ViewCompat.canScrollVertically(t, -1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, or while the content is not at its top, this layout never takes
		// touches.
		if (!isEnabled() || refreshing || canChildScrollUp()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = ev.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move beyond the slop counts; an upward or short move leaves the
			// gesture with the content.
			if (ev.getY() - initialY > touchSlop) {
				beingDragged = true;
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		default:
			break;
		}
		// Returning true takes the gesture from the content, and the following moves come to
		// onTouchEvent.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on down keeps the gesture here when no child took it, so moves still
			// arrive.
			initialY = lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE: {
			float y = ev.getY();
			if (!beingDragged && y - initialY > touchSlop) {
				beingDragged = true;
			}
			if (beingDragged) {
				// The offset is measured from the down point, not from lastY: initialY 100 and y
				// 300 give 100 px, and moving above the start gives 0.
				int offset = (int) Math.max(0, (y - initialY) * DRAG_RATE);
				if (offset > 0 && !stretching) {
					stretching = true;
					if (stretchListener != null) {
						stretchListener.stretchStart();
					}
				}
				moveTo(offset);
			}
			lastY = y;
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// Only a real lift at or past the trigger starts a refresh, and a cancel always
				// springs back. With a 192 px trigger, a 400 px drag gives 200 and refreshes,
				// while 300 px gives 150 and returns. On refresh, stretchEnd waits for
				// setRefreshing(false).
				if (currentOffset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					setRefreshing(true);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					moveTo(0);
					endStretch();
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void endStretch() {
		if (stretching) {
			stretching = false;
			if (stretchListener != null) {
				stretchListener.stretchEnd();
			}
		}
	}

	private void moveTo(int offset) {
		currentOffset = offset;
		View t = getTarget();
		if (t != null) {
			int top = getPaddingTop() + currentOffset;
			// offsetTopAndBottom moves the content at once, and the requested layout then puts it
			// at the same place through onLayout.
			t.offsetTopAndBottom(top - t.getTop());
		}
		requestLayout();
		invalidate();
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallow) {
		// lists and scroll views ask for this as soon as they move; keep watching the pull then
		View t = getTarget();
		// For other kinds of content the request goes to the parent as usual, so this layout then
		// stops intercepting.
		if (t instanceof android.widget.AbsListView || t instanceof android.widget.ScrollView) {
			return;
		}
		super.requestDisallowInterceptTouchEvent(disallow);
	}
}
