/*
 * Shows one pharmacy promotion passed as a Parcelable extra, under a fixed title with the more
 * button hidden.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import bean.BranchActivity;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.ImageViewCallback;
import com.qw.android.util.ImageLoader;

/** One promotion of a pharmacy ("branch_activity"): its title, date, picture and text. */
public class ActivityDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_marketing_act_detail);
		BranchActivity item = getIntent().getParcelableExtra("branch_activity");
		((TextView) findViewById(R.id.title)).setText("活动详情");
		findViewById(R.id.more_btn).setVisibility(View.GONE);
		// Without the extra only the title bar is set, and the text and picture views keep their
		// layout defaults.
		if (item == null) {
			return;
		}
		((TextView) findViewById(R.id.act_name_tv)).setText(item.getTitle());
		((TextView) findViewById(R.id.act_time_tv)).setText(item.getPublishTime());
		((TextView) findViewById(R.id.act_detail_tv)).setText(item.getContent());
		ImageView picture = (ImageView) findViewById(R.id.act_pic);
		// The default background shows until a bitmap arrives.
		picture.setImageResource(R.drawable.img_default_bg);
		if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
			// A non-null bitmap returned by loadImage is set at once; a null return leaves the
			// default background, and the ImageViewCallback is handed to the loader.
			Bitmap bitmap = new ImageLoader(this).loadImage(item.getImgUrl(), picture, false, 0, 0, new ImageViewCallback());
			if (bitmap != null) {
				picture.setImageBitmap(bitmap);
			}
		} else {
			// A null or empty image URL hides the picture view altogether.
			picture.setVisibility(View.GONE);
		}
	}
}
