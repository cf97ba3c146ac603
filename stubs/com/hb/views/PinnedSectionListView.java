// Stand-in for the PinnedSectionListView library (com.hb.views), which no registry serves:
// a ListView whose section header rows (the view types the adapter marks as pinned) stay at the
// top while their section scrolls under them; the next header pushes the pinned one up. An
// optional shadow is drawn under the pinned header.
package com.hb.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Keeps the header row of the current section at the top of the list as a copy measured to the
 * list's width, moved up by the next header as it arrives, and drawn over the rows with an
 * optional shadow. The copy is only drawn, so a tap on it reaches the row underneath, unlike the
 * library, which sends taps on the pinned header to that header's own row.
 */
public class PinnedSectionListView extends ListView {

	/** An adapter whose section header rows have view types that this returns true for. */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private OnScrollListener userScrollListener;
	private boolean shadowVisible = true;
	private GradientDrawable shadow;
	private int shadowHeight;

	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedTranslateY;

	private final OnScrollListener scrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (userScrollListener != null) {
				userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			updatePinned(firstVisibleItem, visibleItemCount);
		}
	};

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(scrollListener);
		initShadow();
	}

	@SuppressWarnings("deprecation")
	private void initShadow() {
		int line;
		try {
			line = getResources().getColor(com.hb.views.pinnedsection.R.color.view_line);
		} catch (Resources.NotFoundException e) {
			line = 0x33000000;
		}
		shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{line, Color.TRANSPARENT});
		shadowHeight = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setShadowVisible(boolean visible) {
		this.shadowVisible = visible;
		invalidate();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		if (l == scrollListener) {
			super.setOnScrollListener(l);
		} else {
			userScrollListener = l;
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		clearPinned();
		super.setAdapter(adapter);
	}

	/** Row position of the header pinned at the top, or -1. */
	public int getPinnedPosition() {
		return pinnedPosition;
	}

	private PinnedSectionListAdapter pinnedAdapter() {
		ListAdapter a = getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) a : null;
	}

	private boolean isPinned(PinnedSectionListAdapter a, int position) {
		if (position < 0 || position >= a.getCount()) {
			return false;
		}
		return a.isItemViewTypePinned(a.getItemViewType(position));
	}

	private void clearPinned() {
		pinnedView = null;
		pinnedPosition = -1;
		pinnedTranslateY = 0;
	}

	private void updatePinned(int first, int visibleCount) {
		PinnedSectionListAdapter a = pinnedAdapter();
		if (a == null || visibleCount == 0 || a.getCount() == 0) {
			clearPinned();
			return;
		}
		int headers = getHeaderViewsCount();
		int firstInAdapter = first - headers;
		if (firstInAdapter < 0) {
			clearPinned();
			invalidate();
			return;
		}
		int section = -1;
		for (int p = Math.min(firstInAdapter, a.getCount() - 1); p >= 0; p--) {
			if (isPinned(a, p)) {
				section = p;
				break;
			}
		}
		if (section < 0) {
			clearPinned();
			invalidate();
			return;
		}
		// A header that is itself the first row and fully visible needs no copy.
		View firstChild = getChildAt(0);
		if (section == firstInAdapter && firstChild != null && firstChild.getTop() >= getPaddingTop()) {
			clearPinned();
			invalidate();
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = a.getView(section, pinnedView, this);
			measurePinned(pinnedView);
			pinnedPosition = section;
		}
		// The next header on screen pushes the pinned one up.
		pinnedTranslateY = 0;
		int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
		for (int i = 1; i < getChildCount(); i++) {
			int adapterPos = first + i - headers;
			if (adapterPos >= a.getCount()) {
				break;
			}
			if (isPinned(a, adapterPos)) {
				View next = getChildAt(i);
				if (next.getTop() < pinnedBottom) {
					pinnedTranslateY = next.getTop() - pinnedBottom;
				}
				break;
			}
		}
		invalidate();
	}

	private void measurePinned(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
		int hSpec;
		if (lp != null && lp.height > 0) {
			hSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else {
			hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView == null) {
			return;
		}
		int save = canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedTranslateY);
		canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight() + (shadowVisible ? shadowHeight : 0));
		drawChild(canvas, pinnedView, getDrawingTime());
		if (shadowVisible) {
			shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
			shadow.draw(canvas);
		}
		canvas.restoreToCount(save);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (pinnedView != null) {
			measurePinned(pinnedView);
		}
	}
}
