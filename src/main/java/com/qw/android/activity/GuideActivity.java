/*
 * Full-screen guide showing four inflated page layouts in a ViewPager, with a row of 10dp dots,
 * one per page. GuidePagerAdapter adds and removes views from the prebuilt page list, and
 * PageChangeListener highlights the dot of the selected page. onCreate also calls clearLoginInfo
 * and runs ResourcePreloader, printing any exception instead of failing. The first press of back
 * is consumed.
 */
package com.qw.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.util.DensityUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	private ViewPager pager;
	private ViewGroup guideRoot;
	private ArrayList<View> pageViews;
	private ImageView pointView;
	private ImageView[] pointViews;
	private ViewGroup pointContainer;
	private final ResourcePreloader resourcePreloader = new ResourcePreloader(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is requested before setContentView further down, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		
		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.viewpager_page1, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_page2, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_page3, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_page4, null));

		// One dot per page keeps both arrays the same length, since onPageSelected indexes dots by
		// page position.
		pointViews = new ImageView[pageViews.size()];

		guideRoot = (ViewGroup) inflater.inflate(R.layout.actvity_guide, null);
		pointContainer = (ViewGroup) guideRoot.findViewById(R.id.viewGroup);
		pager = (ViewPager) guideRoot.findViewById(R.id.guidePages);

		for (int i = 0; i < pageViews.size(); i++) {

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 10), DensityUtil.dpToPx(this, 10));
			lp.setMargins(DensityUtil.dpToPx(this, 10), 0, DensityUtil.dpToPx(this, 10), 0);

			pointView = new ImageView(this);
			pointView.setLayoutParams(lp);
			pointViews[i] = pointView;

			// The first dot starts highlighted to match the pager's initial page 0.
			if (i == 0) {
				pointViews[i].setBackgroundResource(R.drawable.guide_point_highlight);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.guide_point);
			}

			pointContainer.addView(pointViews[i]);
		}

		setContentView(guideRoot);

		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(new PageChangeListener());

		clearLoginInfo();
		try {
			// A preload failure is only printed, so the guide still shows.
			resourcePreloader.preload();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Only the first back press (repeat count 0) is consumed without leaving. Held-key
			// repeats go to super.
			if (event.getRepeatCount() == 0) {
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			((ViewPager) container).addView(pageViews.get(position));
			// The activity's findViewById can reach the close button because the last page was
			// just added to the pager inside the content view.
			if (position == pageViews.size() - 1) {
				Button closeButton = (Button) findViewById(R.id.btn_close_guide);
				closeButton.setOnClickListener(new CloseGuideClickListener(this));
			}
			return pageViews.get(position);
		}
		
		/**
		 * Sets the image view to the full screen width, with a height of width divided by the
		 * image's width/height ratio. For example, a 1080px wide screen and a 720x1280 image
		 * (ratio 0.5625) give a height of 1920.
		 */
		public void resizeImage(int pageNo, int imageViewNo, float width, float height) {
			
			ImageView iv = (ImageView) pageViews.get(pageNo).findViewById(imageViewNo);
			DisplayMetrics dm = new DisplayMetrics();   
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			float imageRatio = width / height;
			int mHeight = dm.heightPixels, mWidth = dm.widthPixels;
			
			int actualHeight;
			
			if (imageRatio > (mWidth * 1.0f / (mHeight * 1.0f)))
				actualHeight = (int) (mWidth / imageRatio);
			else
				actualHeight = (int) (mWidth / imageRatio);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
			lp.height = actualHeight;
			lp.width = mWidth;
			
			iv.setLayoutParams(lp);
		}
	}

	class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			for (int i = 0; i < pointViews.length; i++) {

				// Highlights the selected dot and resets every other one, so selecting page 2 of 4
				// leaves only pointViews[2] highlighted.
				pointViews[arg0].setBackgroundResource(R.drawable.guide_point_highlight);

				if (arg0 != i) {
					pointViews[i].setBackgroundResource(R.drawable.guide_point);
				}
			}

			if (arg0 == pointViews.length - 1) {

				pointContainer.setVisibility(View.VISIBLE);

			} else {
				pointContainer.setVisibility(View.VISIBLE);

			}

		}

	}

}
