/*
 * Shows a window of visibleItems rows as child views, rebuilt from the adapter around currentItem
 * whenever the item, adapter, row count, cyclic flag or adapter data changes. Touches go through a
 * GestureDetector. A drag accumulates vertical distance and steps currentItem one item per row
 * height. A tap selects the tapped row, and ACTION_UP or CANCEL ends scrolling. Changing,
 * scrolling and clicking listeners are told along this path, and a foreground drawable is painted
 * over the middle row.
 */
package com.android.medicine.activity.my.completematerial.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.my.completematerial.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of its adapter around the current item, which is
 * the middle row. Dragging moves the current item one row per row height; a tap on a row selects it.
 * Cyclic wheels wrap around at both ends.
 */
public class WheelView extends LinearLayout {

	private static final int DEF_VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;
	private Drawable centerDrawable;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	private GestureDetector gestureDetector;
	private boolean isScrollingPerformed;
	private float scrollingOffset;

	/**
	 * Registered on whichever adapter is set, so that the adapter's change or invalidation
	 * rebuilds the rows.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildItems();
		}

		@Override
		public void onInvalidated() {
			rebuildItems();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// startScrolling acts only on the first scroll of a gesture: it resets the offset
				// and tells the scroll listeners once.
				startScrolling();
				scrollBy(distanceY);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int itemHeight = getItemHeight();
				if (itemHeight <= 0 || !isValidItemIndex(currentItem)) {
					return false;
				}
				// Maps the tap's y to a row counted from the middle. Example: 5 visible rows 40 px
				// high and a tap at y 130 give row 3 - 2 = 1, the item after the current one.
				int row = (int) (e.getY() / itemHeight) - visibleItems / 2;
				int index = currentItem + row;
				if (isCyclic) {
					index = wrap(index);
				}
				if (isValidItemIndex(index)) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(WheelView.this, index);
					}
					startScrolling();
					setCurrentItem(index);
					finishScrolling();
				}
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		rebuildItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		// Counts below 1 become 1, so rebuildItems always lays out at least one row.
		visibleItems = count < 1 ? 1 : count;
		rebuildItems();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item (wrapped on a cyclic wheel, ignored when out of range) and tells
	 * the changing listeners.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			index = wrap(index);
		}
		// Listeners hear only real changes, and they get the old and new index after the rows are
		// rebuilt.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** The drawable laid over the middle row (the selection band). */
	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	private int wrap(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return 0;
		}
		// Java's % keeps the sign of the dividend, so negative results are shifted up: with 10
		// items, -1 gives 9 and 23 gives 3.
		int r = index % count;
		return r < 0 ? r + count : r;
	}

	private boolean isValidItemIndex(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// On a cyclic wheel any index counts as valid, because callers wrap it before use.
		return count > 0 && (isCyclic || (index >= 0 && index < count));
	}

	/**
	 * Uses the first row's height once the rows are laid out; before that, an even share of the
	 * wheel's height, e.g. 200 px over 5 rows gives 40.
	 */
	private int getItemHeight() {
		if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
			return getChildAt(0).getHeight();
		}
		return visibleItems == 0 ? 0 : getHeight() / visibleItems;
	}

	/** Lays out the visible rows around the current item; rows past the ends are empty items. */
	private void rebuildItems() {
		// Each rebuild discards all rows and asks the adapter for new ones, passing no view for
		// reuse.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// Clamps a current item left past the end after the data shrank; this clamp does not
		// notify the listeners.
		if (count > 0 && currentItem >= count) {
			currentItem = count - 1;
		}
		int half = visibleItems / 2;
		// Example: currentItem 0, 5 visible rows and 10 items give indexes -2..2. On a non-cyclic
		// wheel -2 and -1 become empty items; on a cyclic one they wrap to 8 and 9. Either way the
		// current item stays in the middle row.
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			View view;
			int index = isCyclic ? wrap(i) : i;
			if (count > 0 && index >= 0 && index < count) {
				view = viewAdapter.getItem(index, null, this);
			} else {
				view = viewAdapter.getEmptyItem(null, this);
			}
			if (view != null) {
				addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			scrollingOffset = 0;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			scrollingOffset = 0;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	/** Moves one item per row height dragged (dragging up shows later items). */
	private void scrollBy(float distanceY) {
		int itemHeight = getItemHeight();
		if (itemHeight <= 0) {
			return;
		}
		// The offset carries over between scroll events, so slow drags still add up to whole rows.
		scrollingOffset += distanceY;
		// Example: row height 40 and offset 95 give two steps forward, leaving 15. Reaching a
		// non-cyclic end resets the offset, so reversing the drag responds at once.
		while (Math.abs(scrollingOffset) >= itemHeight) {
			int step = scrollingOffset > 0 ? 1 : -1;
			scrollingOffset -= step * itemHeight;
			int next = currentItem + step;
			if (isValidItemIndex(next)) {
				setCurrentItem(next);
			} else {
				scrollingOffset = 0;
				break;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Takes every touch away from the children, so rows never receive touches; taps are
		// resolved by the detector instead.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		// Once the finger moves, ancestors such as a scroll view are asked not to take the gesture
		// over.
		if (getParent() != null && event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			finishScrolling();
		}
		// The event is always consumed, so the rest of the gesture keeps coming to this view.
		return handled || true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The band is drawn after the rows so it lies on top of them. It is one row tall and
		// centred on the view.
		super.dispatchDraw(canvas);
		if (centerDrawable != null) {
			int itemHeight = getItemHeight();
			int center = getHeight() / 2;
			centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
			centerDrawable.draw(canvas);
		}
	}
}
