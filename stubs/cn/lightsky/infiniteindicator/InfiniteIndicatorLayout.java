// Stand-in for the InfiniteIndicator banner library (cn.lightsky.infiniteindicator), which no
// registry serves: a looping banner. A ViewPager shows the added slider pages, wrapping from the
// last page to the first in both directions; a row of dots (the indicator) marks the current
// page; startAutoScroll moves to the next page every interval until stopAutoScroll.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

public class InfiniteIndicatorLayout extends RelativeLayout {

	/** Indicator styles; the stand-in draws dots for all of them. */
	public enum IndicatorType {
		Default,
		AnimCircle,
		AnimLine,
		CircleNew
	}

	/** Pages on each side of the start, so the pager can wrap a long way before reaching an end. */
	private static final int LOOPS = 1000;

	private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
	private final ViewPager viewPager;
	private final LinearLayout dots;
	private final SliderAdapter adapter = new SliderAdapter();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IndicatorType indicatorType = IndicatorType.Default;
	private long interval = 2500;
	private boolean autoScrolling;
	private int selectedColor = Color.WHITE;
	private int unselectedColor = 0x88FFFFFF;

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			if (!autoScrolling) {
				return;
			}
			if (sliders.size() > 1) {
				scrollToNext();
			}
			handler.postDelayed(this, interval);
		}
	};

	public InfiniteIndicatorLayout(Context context) {
		this(context, (AttributeSet) null);
	}

	public InfiniteIndicatorLayout(Context context, IndicatorType type) {
		this(context, (AttributeSet) null);
		setIndicatorType(type);
	}

	public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InfiniteIndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewPager = new ViewPager(context);
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewPager.setAdapter(adapter);

		dots = new LinearLayout(context);
		dots.setOrientation(LinearLayout.HORIZONTAL);
		dots.setGravity(Gravity.CENTER);
		int pad = dp(6);
		dots.setPadding(pad, pad, pad, pad);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(dots, lp);

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshDots();
			}
		});
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setIndicatorType(IndicatorType type) {
		this.indicatorType = type == null ? IndicatorType.Default : type;
	}

	public <T extends BaseSliderView> void addSlider(T slider) {
		sliders.add(slider);
		notifyDataChange();
	}

	/** Re-reads the pages and starts again at the first. */
	public void notifyDataChange() {
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(startPosition(), false);
		rebuildDots();
	}

	/** Index (0..size-1) of the page shown. */
	public int getCurrentSliderIndex() {
		int n = sliders.size();
		return n == 0 ? 0 : viewPager.getCurrentItem() % n;
	}

	public void startAutoScroll() {
		startAutoScroll((int) interval);
	}

	public void startAutoScroll(int delayTimeInMills) {
		handler.removeCallbacks(scrollStep);
		autoScrolling = true;
		handler.postDelayed(scrollStep, delayTimeInMills);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeCallbacks(scrollStep);
	}

	public void scrollToNext() {
		int n = sliders.size();
		if (n == 0) {
			return;
		}
		int next = viewPager.getCurrentItem() + 1;
		if (next >= adapter.getCount()) {
			viewPager.setCurrentItem(startPosition(), false);
		} else {
			viewPager.setCurrentItem(next, true);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	private boolean loops() {
		return sliders.size() > 1;
	}

	private int startPosition() {
		return loops() ? sliders.size() * LOOPS : 0;
	}

	private void rebuildDots() {
		dots.removeAllViews();
		int n = sliders.size();
		dots.setVisibility(n > 1 ? View.VISIBLE : View.GONE);
		int size = dp(6);
		for (int i = 0; i < n; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			dots.addView(dot, lp);
		}
		refreshDots();
	}

	private void refreshDots() {
		int current = getCurrentSliderIndex();
		for (int i = 0; i < dots.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == current ? selectedColor : unselectedColor);
			dots.getChildAt(i).setBackground(d);
			dots.getChildAt(i).setSelected(i == current);
		}
	}

	private class SliderAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			int n = sliders.size();
			return loops() ? n * LOOPS * 2 : n;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			BaseSliderView slider = sliders.get(position % sliders.size());
			View v = slider.getView();
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
