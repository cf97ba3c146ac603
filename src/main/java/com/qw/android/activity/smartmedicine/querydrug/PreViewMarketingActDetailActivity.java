/*
 * Shows a marketing activity's name, time, detail text and pictures, taken from a
 * MarketingActivity passed in the intent. onCreate works out the usable content width and reads
 * the preview and modify flags and the activity. requireLogin then fills the text views and adds
 * one inflated picture row to picContainer for each image URL. Images come through ImageLoader at
 * about half the content width. After the last URL, if it is non-empty, a scroll task is posted on
 * the handler. The back button, or a RESULT_OK reply to request code 0, closes the screen with the
 * 'out' transition.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import model.MarketingActivity;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.PopupMenu;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Timer;

/**
 * 营销活动预览.
 */
public class PreViewMarketingActDetailActivity extends BaseActivity implements PopupMenu.MenuItemListener {
	
	public static final String PREVIEW_EXTRA = "is_preview";
	public static final String MODIFY_EXTRA = "is_modify";
	public static final String ACTIVITY_EXTRA = "Activity";
	private static final int DEFAULT_REQUEST_CODE = 49;
	TextView actNameText;
	TextView actTimeText;
	ImageView actPicView;
	TextView actDetailText;
	TextView statusText;
	
	boolean isPreview;
	boolean isModify;
	
	MarketingActivity activity;
	Bitmap bitmap;
	int contentWidth;
	ScrollView	scrollView;
	LinearLayout picContainer;
	ImageLoader imageLoader4;
	private ImageView moreButton;
	Handler handler = new PreviewHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_marketing_act_detail);
		
		// Width left between the two side margins. For example, a 720 px screen with 20 px margins
		// gives 680.
		contentWidth = (int) (screenWidth - getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2);
		isPreview = this.getIntent().getBooleanExtra(PREVIEW_EXTRA, false);
		isModify = this.getIntent().getBooleanExtra(MODIFY_EXTRA, false);
		// The caller must supply this extra, because the next line dereferences it.
		activity = (MarketingActivity) this.getIntent().getSerializableExtra(ACTIVITY_EXTRA);
		Logger.e("", "activity2:" + activity.toString());
		imageLoader4 = new ImageLoader(this);
		requireLogin();
	}
	
	/**
	 * Decodes a bitmap from a file path. It returns null when the file is missing, and
	 * BitmapFactory also yields null for data it cannot decode. The stream is closed in finally
	 * either way.
	 */
	public static Bitmap dialPhone(String path) {
		Bitmap bitmap = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	public void requireLogin() {
		TextView title = (TextView) this.findViewById(R.id.title);
		picContainer = (LinearLayout) this.findViewById(R.id.pic_container);
		actNameText = (TextView) this.findViewById(R.id.act_name_tv);
		actTimeText  = (TextView) this.findViewById(R.id.act_time_tv);
		actDetailText  = (TextView) this.findViewById(R.id.act_detail_tv);
		actPicView  = (ImageView) this.findViewById(R.id.act_pic);
		scrollView = (ScrollView) this.findViewById(R.id.scrollview);
		// Placeholder image for the header picture; the picture rows below each use their own
		// ImageView.
		actPicView.setImageResource(R.drawable.img_default_bg);
		moreButton = (ImageView) this.findViewById(R.id.more_btn);
		title.setText("活动详情");
		actNameText.setText(activity.getName());
		actTimeText.setText(activity.getTime());
		actDetailText.setText(activity.getDetail());
		
		ImageLoader imageLoader = new ImageLoader(this);
		// A null or empty image list leaves picContainer empty.
		if (activity.getImgList() != null && activity.getImgList().size() > 0) {
			for (int i = 0; i<activity.getImgList().size(); i++) {
				Logger.e("", "activity.getImgList(): " + activity.getImgList().get(i));
				View convertView = LayoutInflater.from(this).inflate(R.layout.marketing_activity_pic, null);
				ImageView imgView = (ImageView) convertView.findViewById(R.id.act_pic);
				// A null or empty URL still adds a row, but leaves its ImageView untouched.
				if (activity.getImgList().get(i) != null && !"".equals(activity.getImgList().get(i))) {
					// The requested width is half the content width plus one. For example, 680
					// gives 341.
					Bitmap bitmap = imageLoader.loadImage(activity.getImgList().get(i), imgView, false, 0, (int) (contentWidth  * 1.0 / 2 + 1), new ImageLoadCallback(this));
					// A bitmap returned at once is shown and sized to contentWidth from its own
					// width and height. A null return hides the row's image.
					if (bitmap != null) {
						imgView.setVisibility(View.VISIBLE);
						resizeImageView(imgView, contentWidth, bitmap.getWidth(), bitmap.getHeight(), 1);
						imgView.setImageBitmap(bitmap);
					} else {
						imgView.setVisibility(View.GONE);
					}
					if (i == activity.getImgList().size() -1) {
						// Posted 300 ms later and only for a non-empty last URL, so it runs after
						// the rows have been added.
						handler.postDelayed(new ScrollToEndTask(this), 300L);
					}
				}
				picContainer.addView(convertView);
			}
		}
	}
	
	public void view_click(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
			LinkedHashMap<String, Integer> menusMap = new LinkedHashMap<String, Integer>();
			// The menu key is the decimal text of the resource id, not the string's text.
			String home = String.valueOf(R.string.item_viewflow_home);
			menusMap.put(home, R.drawable.icon_home);
			PopupMenu popup = new PopupMenu(this, menusMap, this);
			popup.show(moreButton);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
         
		// Only request code 0 with RESULT_OK closes this screen; any other result is ignored.
		if (requestCode == 0  && resultCode == RESULT_OK) {
			finish();
			applyTransition("out");
		}
	}
	
	@Override
	public void onPopupItemSelected(int index, int suffixRes) {
		
	}
	
}
