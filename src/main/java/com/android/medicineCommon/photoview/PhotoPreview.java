/*
 * Shows a list of picture paths or urls in a full-screen dialog as a ViewPager, with an "n/total"
 * label at the bottom. The dialog keeps its own copy of the list, so deletions change only that
 * copy, which getUrls returns. Callers learn of each deletion through the EventBus event. Page
 * changes and deletions both refresh the label through updateIndicator.
 */
package com.android.medicineCommon.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.eventtype.EventType;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.xiaopan.sketch.SketchImageView;

/**
 * Full-screen pictures to swipe through, opened at position; a tap closes it. With canDelete a
 * "delete" button removes the picture shown and posts EventType.ET_ChoosedPicDeleted with its path.
 */
public class PhotoPreview extends Dialog {

	private final List<String> urls;
	private final ViewPager pager;
	private final TextView indicator;
	private final PagerAdapter adapter;

	public PhotoPreview(Context context, List<String> urls, int position) {
		this(context, urls, position, false);
	}

	public PhotoPreview(Context context, List<String> urls, int position, boolean canDelete) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The list is copied so that deleting does not touch the caller's list; a null list gives
		// an empty preview.
		this.urls = urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(Color.BLACK);
		pager = new ViewPager(context);
		adapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return PhotoPreview.this.urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key is the image view itself, as returned from instantiateItem.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				SketchImageView iv = new SketchImageView(container.getContext());
				// A page loads its picture when the pager creates it, and destroyItem takes it out
				// again when the pager drops it.
				ImageLoader.getInstance().displayImage(PhotoPreview.this.urls.get(position), iv, OptionsType.DETAIL,
						SketchImageView.ImageShape.RECT);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
				// after a deletion the pages show the shifted list instead of stale views.
				return POSITION_NONE;
			}
		};
		pager.setAdapter(adapter);
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicator = new TextView(context);
		indicator.setTextColor(Color.WHITE);
		indicator.setTextSize(16);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		indicator.setPadding(pad, pad, pad, pad);
		root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		if (canDelete) {
			TextView delete = new TextView(context);
			delete.setText(R.string.common_photo_preview_delete);
			delete.setTextColor(Color.WHITE);
			delete.setTextSize(16);
			delete.setPadding(pad, pad, pad, pad);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteCurrent();
				}
			});
			root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
		setContentView(root);
		if (getWindow() != null) {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
		// An out-of-range start position is ignored, and the pager stays on the first page.
		if (position >= 0 && position < this.urls.size()) {
			pager.setCurrentItem(position, false);
		}
		updateIndicator();
	}

	private void updateIndicator() {
		// The label is 1-based: the third of five pictures shows "3/5", and an empty list shows
		// nothing.
		indicator.setText(urls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + urls.size());
	}

	private void deleteCurrent() {
		if (urls.isEmpty()) {
			dismiss();
			return;
		}
		// Example: deleting index 2 of 5 posts that path and leaves 4 entries. The pager stays at
		// index 2, now the former fourth picture, labelled "3/4".
		int index = pager.getCurrentItem();
		String path = urls.remove(index);
		EventType.ET_ChoosedPicDeleted et = new EventType.ET_ChoosedPicDeleted();
		et.deletePicPath = path;
		EventBus.getDefault().post(et);
		// Removing the last picture closes the dialog instead of showing an empty pager.
		if (urls.isEmpty()) {
			dismiss();
			return;
		}
		// The label is set here because the total changed even when the current page index did
		// not.
		adapter.notifyDataSetChanged();
		updateIndicator();
	}

	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	public List<String> getUrls() {
		return urls;
	}
}
