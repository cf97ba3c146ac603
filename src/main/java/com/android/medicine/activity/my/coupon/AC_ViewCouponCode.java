/*
 * Shows a full-screen image loaded from the "url" extra of the launching intent and closes itself
 * when the content area is tapped. onCreate sets the layout, then initView binds the views, starts
 * the image load and attaches the close handler.
 */
package com.android.medicine.activity.my.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

/**
 * 点击我的优惠卷(二维码)  放大二维码，点击界面关闭
 * 
 */
public class AC_ViewCouponCode extends Activity{

	private LinearLayout ly_content;
	private SketchImageView iv;
	private String image_url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_code_coupon);
		initView();
	}

	private void initView() {
		ly_content = (LinearLayout) findViewById(R.id.ly_content);
		iv = (SketchImageView) findViewById(R.id.iv_ewm);
		// getExtras() returns null when the intent carries no extras, so callers must always put a
		// "url" string into the intent.
		image_url = getIntent().getExtras().getString("url");
		ImageLoader.getInstance().displayImage(image_url,
				iv, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
		ly_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
