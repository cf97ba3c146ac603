// Stand-in for the PinnedSectionListView library's letter index (com.hb.views.SideBar), which no
// registry serves: a vertical strip of section letters. Touching a letter reports it to the
// listener and scrolls the bound list to that section (the list adapter's SectionIndexer maps the
// letter's index to a row). Colours come from com.hb.views.pinnedsection.R of the first commit.
package com.hb.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private String[] letters = DEFAULT_LETTERS;
	private ListView listView;
	private OnTouchingLetterChangedListener listener;
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textColor;
	private int touchedBackground;
	private int normalBackground;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textColor = color(com.hb.views.pinnedsection.R.color.third_text_color, Color.GRAY);
		touchedBackground = color(com.hb.views.pinnedsection.R.color.sidebar_dialog_bg, 0x33000000);
		normalBackground = color(com.hb.views.pinnedsection.R.color.transparent, Color.TRANSPARENT);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		setBackgroundColor(normalBackground);
	}

	@SuppressWarnings("deprecation")
	private int color(int resId, int fallback) {
		try {
			return getResources().getColor(resId);
		} catch (Resources.NotFoundException e) {
			return fallback;
		}
	}

	/** The list this index scrolls. */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/** The letters shown, one per section of the list, in section order. */
	public void setFilters(String[] filters) {
		this.letters = filters == null ? new String[0] : filters;
		choose = -1;
		requestLayout();
		invalidate();
	}

	public String[] getFilters() {
		return letters;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
		this.listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = letters.length;
		if (n == 0) {
			return;
		}
		float cell = (float) getHeight() / n;
		float x = getWidth() / 2f;
		for (int i = 0; i < n; i++) {
			paint.setColor(textColor);
			paint.setFakeBoldText(i == choose);
			canvas.drawText(letters[i], x, cell * i + cell / 2f + paint.getTextSize() / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int n = letters.length;
		if (n == 0 || getHeight() == 0) {
			return super.onTouchEvent(event);
		}
		int index = (int) (event.getY() / getHeight() * n);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(normalBackground);
			choose = -1;
			invalidate();
			return true;
		}
		setBackgroundColor(touchedBackground);
		if (index != choose && index >= 0 && index < n) {
			choose = index;
			selectSection(index);
			invalidate();
		}
		return true;
	}

	/** Acts as a touch on the letter at this index: reports it and scrolls the list. */
	public void selectSection(int index) {
		if (index < 0 || index >= letters.length) {
			return;
		}
		if (listener != null) {
			listener.onTouchingLetterChanged(letters[index]);
		}
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		int headers = 0;
		if (adapter instanceof HeaderViewListAdapter) {
			headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			int position = ((SectionIndexer) adapter).getPositionForSection(index);
			if (position >= 0) {
				listView.setSelection(position + headers);
			}
		}
	}
}
