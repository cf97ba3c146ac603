package com.android.utilsView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import me.xiaopan.sketch.SketchImageView;

/**
 * Banner carousel: the slides (image urls) page by themselves every few seconds, with dots
 * below; a tap reports the slide's position to the BannerEvent. Until slides arrive, and when
 * there are none, the default image shows; it also gives the carousel its size. The view is
 * R.layout.fg_banner; the carousel fills its rlScrlooView.
 */
public class FG_BannerBase extends FG_MedicineBase {

	public interface BannerEvent {
		void bannerClick(int bannerPosition);
	}

	private static final long AUTO_SCROLL_INTERVAL = 4000;

	/**
	 * Set by subclasses to post a "refresh complete" event once per refresh.
	 */
	protected boolean isPostRefreshComplete = false;
	/**
	 * The default image: a large background (showBigBgImg) or the banner placeholder.
	 */
	protected boolean showBigBgImg = false;
	protected OptionsType imgOption = OptionsType.BANNER;
	/**
	 * Dot style: CircleNew puts the dots at the bottom right, others at the bottom centre.
	 */
	protected InfiniteIndicatorLayout.IndicatorType mIndicatorType;
	protected ImageView defaultBannerImg;
	protected BannerPager mAnimCircleIndicator;

	private RelativeLayout bannerLayout;
	private LinearLayout dotsLayout;
	private BannerEvent bannerEvent;
	private final List<String> bannerUrls = new ArrayList<String>();

	public void setBannerEvent(BannerEvent bannerEvent) {
		this.bannerEvent = bannerEvent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_banner, container, false);
		View rl = view.findViewById(R.id.rlScrlooView);
		if (rl instanceof RelativeLayout) {
			bannerLayout = (RelativeLayout) rl;
		} else if (view instanceof RelativeLayout) {
			bannerLayout = (RelativeLayout) view;
		} else {
			bannerLayout = new RelativeLayout(inflater.getContext());
			((ViewGroup) view).addView(bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		Context context = inflater.getContext();
		defaultBannerImg = new ImageView(context);
		defaultBannerImg.setId(R.id.ui_banner_default_img);
		defaultBannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
		defaultBannerImg.setAdjustViewBounds(true);
		defaultBannerImg.setImageResource(showBigBgImg ? R.drawable.img_default_bg_big : R.drawable.img_banner_default);
		mAnimCircleIndicator = new BannerPager(context);
		mAnimCircleIndicator.setAdapter(new BannerAdapter());
		mAnimCircleIndicator.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
		dotsLayout = new LinearLayout(context);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		attachViews();
		return view;
	}

	/**
	 * Puts the default image, the pager and the dots back into the banner layout (a subclass may
	 * have cleared it for its own "no banner" view).
	 */
	private void attachViews() {
		bannerLayout.removeAllViews();
		detach(defaultBannerImg);
		detach(mAnimCircleIndicator);
		detach(dotsLayout);
		bannerLayout.addView(defaultBannerImg, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		pagerParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ui_banner_default_img);
		pagerParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ui_banner_default_img);
		bannerLayout.addView(mAnimCircleIndicator, pagerParams);
		RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dotsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (mIndicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
			dotsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			dotsParams.rightMargin = dp(12);
		} else {
			dotsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		dotsParams.bottomMargin = dp(8);
		bannerLayout.addView(dotsLayout, dotsParams);
	}

	private static void detach(View v) {
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Shows the slides; an empty list shows the default image (and noBanner).
	 */
	protected void showBanners(List<String> urls) {
		if (bannerLayout == null) {
			return;
		}
		mAnimCircleIndicator.stopAutoScroll();
		attachViews();
		bannerUrls.clear();
		if (urls != null) {
			bannerUrls.addAll(urls);
		}
		mAnimCircleIndicator.getAdapter().notifyDataSetChanged();
		mAnimCircleIndicator.setCurrentItem(0, false);
		dotsLayout.removeAllViews();
		if (bannerUrls.isEmpty()) {
			mAnimCircleIndicator.setVisibility(View.GONE);
			defaultBannerImg.setVisibility(View.VISIBLE);
			noBanner(bannerLayout);
			return;
		}
		mAnimCircleIndicator.setVisibility(View.VISIBLE);
		defaultBannerImg.setVisibility(View.INVISIBLE);
		if (bannerUrls.size() > 1) {
			for (int i = 0; i < bannerUrls.size(); i++) {
				View dot = new View(getActivity());
				dot.setBackgroundResource(R.drawable.ui_banner_dot);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
				lp.leftMargin = dp(3);
				lp.rightMargin = dp(3);
				lp.gravity = Gravity.CENTER_VERTICAL;
				dotsLayout.addView(dot, lp);
			}
			selectDot(0);
			mAnimCircleIndicator.startAutoScroll();
		}
	}

	private void selectDot(int position) {
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			dotsLayout.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * No slides: the default image stays. Subclasses add their own placeholder to rl.
	 */
	protected void noBanner(RelativeLayout rl) {
		if (defaultBannerImg != null) {
			defaultBannerImg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For subclasses that implement BaseSliderView.OnSliderClickListener; this carousel reports
	 * taps through BannerEvent.bannerClick and creates no BaseSliderView.
	 */
	public void onSliderClick(BaseSliderView slider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAnimCircleIndicator != null && bannerUrls.size() > 1) {
			mAnimCircleIndicator.startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAnimCircleIndicator != null) {
			mAnimCircleIndicator.stopAutoScroll();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mAnimCircleIndicator != null) {
			mAnimCircleIndicator.stopAutoScroll();
		}
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			SketchImageView iv = new SketchImageView(container.getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(bannerUrls.get(position), iv, imgOption == null ? OptionsType.BANNER : imgOption,
					SketchImageView.ImageShape.RECT);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bannerEvent != null) {
						bannerEvent.bannerClick(position);
					}
				}
			});
			container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * The slide pager; it turns to the next slide (after the last: the first) every few seconds
	 * while auto scroll is on.
	 */
	public static class BannerPager extends ViewPager {

		private final Handler handler = new Handler(Looper.getMainLooper());
		private boolean autoScroll;
		private final Runnable next = new Runnable() {
			@Override
			public void run() {
				if (!autoScroll || getAdapter() == null || getAdapter().getCount() < 2) {
					return;
				}
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
				handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
			}
		};

		public BannerPager(Context context) {
			super(context);
		}

		public BannerPager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void startAutoScroll() {
			handler.removeCallbacks(next);
			autoScroll = true;
			handler.postDelayed(next, AUTO_SCROLL_INTERVAL);
		}

		public void stopAutoScroll() {
			autoScroll = false;
			handler.removeCallbacks(next);
		}
	}
}
