/*
 * Shows health-record photos full screen in a swipeable pager, starting at the position passed in
 * the intent. On back, it returns the photo names and the deleted names to the caller. One view
 * per name is inflated up front and reused by PhotoPagerAdapter, which loads each page's image
 * from a URL through AsyncImageLoader or decodes it from a local path. A default image is used
 * when loading yields null. The delete button appears only when the intent marks the screen
 * editable, and it asks for confirmation first.
 */
package com.qw.android.activity.healthrecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordPhotoPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private Button backButton;
	private Button deleteButton;
	
	private boolean editable;  //是否显示删除

	ViewPager photoPager;
	PhotoPagerAdapter pagerAdapter;

	List<View> photoViews = new ArrayList<View>();
	
	/**
	 * Replaced by the names list from the intent; its order sets the page order.
	 */
	ArrayList<String> photoNames = new ArrayList<String>();
	/**
	 * Returned to the caller together with photoNames under result code 400.
	 */
	ArrayList<String> deletedNames = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_photo_pager);
		Bundle bundle = getIntent().getExtras();
		int index = bundle.getInt("position");
		
		// The names extra must be present, since its size is read just below.
		photoNames = bundle.getStringArrayList("names");
		editable = bundle.getBoolean("editable");
		
		backButton = (Button) findViewById(R.id.photo_back_btn);
		deleteButton = (Button) findViewById(R.id.delete_btn);
		
		backButton.setOnClickListener(this);
		
		// Exactly one cell is inflated per name, so photoViews and photoNames share the same
		// indexes.
		for (int i = 0; i < photoNames.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.photo_item_cell,null);
			photoViews.add(view);
		}

		photoPager = (ViewPager) findViewById(R.id.photo_view_pager);
		
		pagerAdapter = new PhotoPagerAdapter();
		photoPager.setAdapter(pagerAdapter);
		// setCurrentItem runs after setAdapter because the pager has no pages before an adapter is
		// set.
		photoPager.setCurrentItem(index);
		
		if(editable)
		    deleteButton.setOnClickListener(this);
		else
			deleteButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.photo_back_btn:
				Intent intent = new Intent();
				intent.putStringArrayListExtra("names", photoNames);
				intent.putStringArrayListExtra("deleteNames",deletedNames);
				// Result code 400 carries both lists back; the back button is the only place in
				// this class that sets a result.
				setResult(400,intent);
				
				finish();
			    overrideTransition("out");
			    break;
			case R.id.delete_btn:
				// Nothing happens when no photos remain; otherwise a confirm dialog opens, with
				// both buttons built on this activity.
				if(photoNames.size() > 0) {
					DialogUtil.createBuilder(HealthRecordPhotoPagerActivity.this)
							.setMessage(R.string.delete_hint_msg)
							.setNegativeButton(R.string.cancel,
									new GuideHandler(this))
							.setPositiveButton(R.string.ok,
									new DrugTabSwitchTask(this)).create()
							.show();
				}
				break;
		}
	}

	/**
	 * Pages come from photoViews by index, so the page count follows that list rather than
	 * photoNames.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
        public PhotoPagerAdapter() {
		}

		@Override
		public int getCount() {
			return photoViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String photoName = photoNames.get(position);
			View view = photoViews.get(position);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.pagerview_photo);
			// Starts as null so a failed load falls through to the default image. Only names
			// containing "http" or "HTTP" go to the loader; any other spelling is decoded as a
			// file path.
			Bitmap bitmap = null;
			// remote photos go through the loader, local ones are decoded from file
			if(photoName.contains("http") || photoName.contains("HTTP")) {
				bitmap = imageLoader.loadBitmap(
					imageView, 
					photoName,
					new ListTabSwitchTask(this));
			}else {
			    bitmap = BitmapUtil.decodeBitmap(photoName, 0 , 0);
			}
			
			// The fallback keeps bitmap non-null, since its width is read on the next line.
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.img_default_bg);
			}
			
			bitmap = BitmapUtil.transformBitmap(bitmap, bitmap.getWidth() * 3);
			imageView.setImageBitmap(bitmap);
			// The view itself is returned as the page key, which isViewFromObject compares by
			// identity.
			container.addView(view);
			return view;
		}
		
		@Override
	    public int getItemPosition(Object object) {
	        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
	        // so the pages follow changes to the lists.
	        return POSITION_NONE;
	    }
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
	}
}
