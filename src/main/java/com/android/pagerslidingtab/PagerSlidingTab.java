/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout and draws an
 * indicator bar under the tabs. setViewPager installs an internal page listener, then
 * notifyDataSetChanged creates the tabs. The listener records the page and the scroll fraction for
 * onDraw, scrolls the strip and recolours the selected tab, then forwards each event to the
 * listener given to setOnPageChangeListener. onMeasure chooses between equal-weight tabs and
 * natural-width scrolling tabs, and the style setters store their values and reapply them to every
 * tab.
 */
package com.android.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

/**
 * Tab strip of a ViewPager: one tab per page (the adapter's page titles), an indicator line under
 * the current tab that follows the scrolling, and the selected tab's text in its own colour. A
 * tap on a tab selects its page. The tabs share the width when they fit, else the strip scrolls.
 */
public class PagerSlidingTab extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Installed on the pager in place of any listener it had; callers register theirs with
	 * setOnPageChangeListener to keep receiving events.
	 */
	private final PageListener pageListener = new PageListener();

	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int tabCount;
	/**
	 * currentPosition and currentPositionOffset follow the scroll for the indicator;
	 * selectedPosition changes only on page selection and sets the text colour.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;

	private int indicatorHeight;
	private int tabPadding;
	private int textSize;
	private int textColor;
	private int selectedTextColor;
	private Typeface typeface;
	private int typefaceStyle = Typeface.NORMAL;

	public PagerSlidingTab(Context context) {
		this(context, null);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches the container to the strip's width, so weighted tabs can share
		// it.
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this is cleared, and onDraw draws the indicator.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		float density = getResources().getDisplayMetrics().density;
		// The +0.5f rounds to the nearest pixel: at density 2.75, 2 dp is 5.5 px, which becomes 6.
		indicatorHeight = (int) (2 * density + 0.5f);
		tabPadding = (int) (12 * density + 0.5f);
		// Pixel size of 14 sp; updateTabStyles applies it with COMPLEX_UNIT_PX.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		textColor = getResources().getColor(R.color.ui_tab_text);
		selectedTextColor = getResources().getColor(R.color.ui_tab_indicator);
		// The indicator starts in the selected-text colour.
		indicatorPaint.setColor(selectedTextColor);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The tabs are built from the adapter, so the adapter must be set before this call.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * Rebuilds the tabs from the adapter's pages and titles.
	 */
	public void notifyDataSetChanged() {
		// Does nothing before setViewPager.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null page title gives an empty tab.
			addTab(i, title == null ? "" : title.toString());
		}
		// Both the indicator and the selected colour start at the pager's current page.
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		updateTabStyles();
		// A new layout pass lets onMeasure decide again whether the new tabs fit.
		requestLayout();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab captures its own position; the pager then reports onPageSelected, which
				// recolours the tabs.
				pager.setCurrentItem(position);
			}
		});
		// Starts as an equal share (width 0, weight 1); onMeasure may switch it to its natural
		// width.
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tab.setTypeface(typeface, typefaceStyle);
				tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass gives the strip its size; each tab is then measured with unconstrained
		// width to sum their natural widths.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int needed = 0;
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			tab.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
			needed += tab.getMeasuredWidth();
		}
		// Example: in a 1080 px strip, three 300 px tabs need 900, fit, and share 1080 equally
		// (360 each); four such tabs need 1200, keep their natural widths and the strip scrolls.
		boolean fits = needed <= width;
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
			int w = fits ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
			float weight = fits ? 1.0f : 0f;
			// Params are set only when they change, because setLayoutParams requests another
			// layout.
			if (lp.width != w || lp.weight != weight) {
				lp.width = w;
				lp.weight = weight;
				tab.setLayoutParams(lp);
			}
		}
		// Measures again so the changed params take effect in this pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws nothing in edit mode, with no tabs, or when the position lies past the tabs.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// During a swipe the bar interpolates: with offset 0.25, a current tab at 0–200 and the
		// next at 200–400, the bar spans 50–250.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		// Drawn along the bottom edge, indicatorHeight pixels tall.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// The target is the tab's left edge plus how far the swipe has moved into it.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			// Except at the very start, the tab is placed a third of the strip's width from the
			// left; HorizontalScrollView.scrollTo clamps the result to the scroll range.
			newScrollX -= getWidth() / 3;
		}
		scrollTo(newScrollX, 0);
	}

	public void setIndicatorColorResource(int resId) {
		// Changes only the indicator; the selected text colour stays as it is.
		indicatorPaint.setColor(getResources().getColor(resId));
		invalidate();
	}

	public void setTextColorResource(int resId) {
		textColor = getResources().getColor(resId);
		updateTabStyles();
	}

	public void setTabSelectedTextColorResource(int resId) {
		selectedTextColor = getResources().getColor(resId);
		updateTabStyles();
	}

	/**
	 * Text size in pixels.
	 */
	public void setTextSize(int textSizePx) {
		// Pixels, not sp.
		textSize = textSizePx;
		updateTabStyles();
	}

	public void setTypeface(Typeface typeface, int style) {
		this.typeface = typeface;
		this.typefaceStyle = style;
		updateTabStyles();
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Records the position and fraction for onDraw. The strip scroll follows the fraction
			// of the current tab's width: offset 0.5 on a 200 px tab adds 100 px.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (tabCount > 0 && position < tabsContainer.getChildCount()) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
				// When the swipe settles, snaps the strip to the final page's tab with no offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only selection changes the text colour; scrolling alone moves only the indicator.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
