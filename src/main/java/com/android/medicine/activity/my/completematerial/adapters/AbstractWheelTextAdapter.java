/*
 * Gives picker wheels their rows. Subclasses supply the item count and getItemText; getItem builds
 * or reuses a row, finds its text view and fills it. Rows made as plain TextViews get the
 * adapter's colour, size and centring. Each text view it fills is recorded in a list, pruned of
 * views no longer under the calling parent, and getTestViews hands that list out. Observers
 * registered by wheels are told of data changes through notifyDataChangedEvent.
 */
package com.android.medicine.activity.my.completematerial.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters whose rows show text: each row is the item layout (or a plain
 * TextView) with getItemText(index) in its text view (itemTextResource, or the row itself).
 * Made with a current index and two text sizes, the current row's text is maxsize and the others
 * minsize; getTestViews gives the text views of the rows in the wheel, so the screen can restyle them while the
 * wheel turns.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Row layout given as 0: the row is a plain TextView. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	/**
	 * A row resource of 0 builds a plain TextView. A text resource of 0 means the row itself must
	 * be the text view.
	 */
	protected static final int NO_RESOURCE = 0;

	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	protected int emptyItemResourceId;

	private int textColor = DEFAULT_TEXT_COLOR;
	private int textSize = DEFAULT_TEXT_SIZE;
	private List<DataSetObserver> dataSetObservers;

	/**
	 * A negative value, which is the default, turns off max/min sizing; the shorter constructors
	 * leave it at -1.
	 */
	private int currentIndex = -1;
	private int maxsize = DEFAULT_TEXT_SIZE;
	private int minsize = DEFAULT_TEXT_SIZE;
	private final ArrayList<View> textViews = new ArrayList<View>();

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, NO_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Example: currentIndex 2, maxsize 20, minsize 14 give row 2 size 20 and every other row size
	 * 14. On plain-TextView rows these sizes override textSize, because they are applied after
	 * configureTextView.
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
			int maxsize, int minsize) {
		this(context, itemResource, itemTextResource);
		this.currentIndex = currentIndex;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	/** The text views of the rows in the wheel. */
	public ArrayList<View> getTestViews() {
		return textViews;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setEmptyItemResource(int emptyItemResourceId) {
		this.emptyItemResourceId = emptyItemResourceId;
	}

	/** The text of the row at index. */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0..count-1 yields null, and no text view is recorded for it.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
			// Only plain-TextView rows are styled here; inflated layouts keep their own look.
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemResourceId == NO_RESOURCE) {
				configureTextView(textView);
			}
			if (currentIndex >= 0) {
				textView.setTextSize(index == currentIndex ? maxsize : minsize);
			}
			// Before recording, drops views that are no longer descendants of this parent, such as
			// rows a wheel removed while rebuilding. This keeps the list to the rows shown now.
			// Walking backwards keeps the indexes valid during removal.
			if (parent != null) {
				for (int i = textViews.size() - 1; i >= 0; i--) {
					if (!isInside(textViews.get(i), parent)) {
						textViews.remove(i);
					}
				}
			}
			if (!textViews.contains(textView)) {
				textViews.add(textView);
			}
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Empty rows use emptyItemResourceId when one is set, else the normal row layout. They
			// are blanked so that a reused view shows no text.
			convertView = getView(emptyItemResourceId != NO_RESOURCE ? emptyItemResourceId : itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			textView.setText("");
		}
		return convertView;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
	}

	private TextView getTextView(View view, int textResource) {
		// With no text resource, only a row that is itself a TextView qualifies. With one, a found
		// view that is not a TextView gives null and the row stays unfilled.
		if (textResource == NO_RESOURCE && view instanceof TextView) {
			return (TextView) view;
		}
		if (textResource != NO_RESOURCE) {
			View found = view.findViewById(textResource);
			return found instanceof TextView ? (TextView) found : null;
		}
		return null;
	}

	private static boolean isInside(View view, ViewGroup parent) {
		ViewParent p = view.getParent();
		while (p != null) {
			if (p == parent) {
				return true;
			}
			p = p.getParent();
		}
		return false;
	}

	private View getView(int resource, ViewGroup parent) {
		// Both -1 and 0 build a new black TextView; in getItem, configureTextView then recolours
		// it with textColor.
		if (resource == TEXT_VIEW_ITEM_RESOURCE || resource == NO_RESOURCE) {
			TextView textView = new TextView(context);
			textView.setTextColor(Color.BLACK);
			return textView;
		}
		return inflater.inflate(resource, parent, false);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The observer list is created on first registration; notifyDataChangedEvent does nothing
		// before that.
		if (dataSetObservers == null) {
			dataSetObservers = new LinkedList<DataSetObserver>();
		}
		dataSetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (dataSetObservers != null) {
			dataSetObservers.remove(observer);
		}
	}

	/** Tells the wheels showing this adapter that the items changed. */
	protected void notifyDataChangedEvent() {
		if (dataSetObservers != null) {
			for (DataSetObserver observer : dataSetObservers) {
				observer.onChanged();
			}
		}
	}
}
