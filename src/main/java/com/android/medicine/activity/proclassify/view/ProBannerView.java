/*
 * A FrameLayout that stacks a ViewPager of pictures under a counter badge in the bottom-right
 * corner. setImageResources copies the URLs and installs a new adapter. Each page asks the
 * listener to load its picture and passes taps back to it. A task on the main-thread handler moves
 * one page per tick, wraps from the last picture to the first and posts itself again while cycling
 * is on. startImageCycle and pushImageCycle switch the flag and the pending task, and leaving the
 * window stops it.
 */
package com.android.medicine.activity.proclassify.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The picture banner of a product page: the pictures side by side in a pager with a "2/5" counter,
 * turning to the next one every few seconds (startImageCycle / pushImageCycle pause and resume it).
 * The listener loads each picture and gets the taps.
 */
public class ProBannerView extends FrameLayout {

	/** Loads the pictures and receives taps on them. */
	public interface ImageCycleViewListener {
		void displayImage(String imageURL, SketchImageView imageView);

		void onImageClick(String info, int position, View imageView);
	}

	/**
	 * Delay between turns, in milliseconds.
	 */
	private static final long CYCLE_DELAY = 3000;

	private final ViewPager viewPager;
	private final TextView indicatorTv;
	/**
	 * A private copy of the URLs, so later changes to the caller's list do not reach the pager.
	 */
	private final List<String> imageUrls = new ArrayList<String>();
	private ImageCycleViewListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The task tests this flag before it turns the page and posts itself again.
	 */
	private boolean cycling;

	private final Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			// With no picture or one picture the task ends without posting again, so turning stops
			// until startImageCycle is called.
			if (cycling && imageUrls.size() > 1) {
				// With 5 pictures, page 4 moves to (4 + 1) % 5 = 0, the first picture, with
				// animation.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size(), true);
				handler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public ProBannerView(Context context) {
		this(context, null);
	}

	public ProBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorTv = new TextView(context);
		indicatorTv.setTextColor(Color.WHITE);
		// White text on a translucent black background.
		indicatorTv.setBackgroundColor(0x66000000);
		// A 6dp padding in pixels; the badge uses half of it above and below the text.
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		indicatorTv.setPadding(padding, padding / 2, padding, padding / 2);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		lp.setMargins(padding, padding, padding, padding);
		addView(indicatorTv, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
	}

	/**
	 * Shows the given pictures from the first one and starts turning them.
	 */
	public void setImageResources(List<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
		this.listener = imageCycleViewListener;
		imageUrls.clear();
		if (imageUrlList != null) {
			imageUrls.addAll(imageUrlList);
		}
		// A new adapter each time, so the pager drops the pages of the old list.
		viewPager.setAdapter(new BannerAdapter());
		// Set by hand because installing an adapter does not report page 0 through onPageSelected.
		showIndicator(0);
		startImageCycle();
	}

	/** Starts (or restarts) turning the pictures. */
	public void startImageCycle() {
		// Removing first leaves at most one pending task, so repeated calls do not speed up the
		// turning.
		handler.removeCallbacks(cycleTask);
		cycling = true;
		handler.postDelayed(cycleTask, CYCLE_DELAY);
	}

	/** Pauses turning the pictures. */
	public void pushImageCycle() {
		cycling = false;
		handler.removeCallbacks(cycleTask);
	}

	private void showIndicator(int position) {
		// Hidden for no picture or one picture; for example, position 2 of 4 shows "3/4".
		if (imageUrls.size() > 1) {
			indicatorTv.setVisibility(View.VISIBLE);
			indicatorTv.setText((position + 1) + "/" + imageUrls.size());
		} else {
			indicatorTv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the pending task so the handler no longer holds this view once it leaves the
		// window.
		pushImageCycle();
		super.onDetachedFromWindow();
	}

	private class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own image view, returned from instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A new image view for each instantiation; destroyItem only removes it from the
			// container.
			final SketchImageView imageView = new SketchImageView(getContext());
			final String url = imageUrls.get(position);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(url, position, imageView);
					}
				}
			});
			// Without a listener the page stays blank and taps do nothing.
			if (listener != null) {
				listener.displayImage(url, imageView);
			}
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
