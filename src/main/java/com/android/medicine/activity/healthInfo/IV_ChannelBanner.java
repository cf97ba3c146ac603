/*
 * Binds one channel banner: it resizes the image view to a fixed aspect ratio once layout has run,
 * loads the banner image, and fills in the title only after the image finishes displaying. The
 * data is kept in a field so the display listener can read the title later.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.healthInfo.BN_ChannelContentBannerBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * Function 频道Banner
 */
@EViewGroup(R.layout.headview_common_navigation_image)
public class IV_ChannelBanner extends LinearLayout {

	@ViewById(R.id.iv_headview_navigation)
	SketchImageView iv_banner;
	@ViewById(R.id.tv_headview_navigation)
	TextView tv_banner;
	private BN_ChannelContentBannerBodyData date;

	public IV_ChannelBanner(Context context) {
		super(context);
	}

	public void bind(BN_ChannelContentBannerBodyData data,
			DisplayOptions options) {
		this.date = data;
		// 布局初始化完成后
		ViewTreeObserver vto = iv_banner.getViewTreeObserver();
		// The width is only known after layout, so sizing waits for the first global layout pass
		// and removes the listener at once, so it runs once per bind.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				iv_banner.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				// 取到图片的宽值
				int width = iv_banner.getWidth();
				// 得出图片的高值
				int height = (width * 398) / 1080;
				// The height keeps a 1080 to 398 ratio: a width of 720 gives 720 * 398 / 1080 =
				// 265 after integer division.
				FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
						width, height);
				iv_banner.setLayoutParams(mParams);

			}
		});
		
		// The title view is hidden when the image URL is null or empty and shown otherwise.
		if (TextUtils.isEmpty(data.getBannerImgUrl())) {
			tv_banner.setVisibility(View.GONE);
		} else {
			tv_banner.setVisibility(View.VISIBLE);
		}
		
		// 设置SketchImageView加载过程监听
		iv_banner.setDisplayListener(new DisplayListener() {
			@Override
			public void onStarted() {
			}

			/**
			 * 显示完成之后再显示文本
			 */
			@Override
			public void onCompleted(ImageFrom imageFrom, String mimeType) {
				// The title is set only on completion, so a failed or cancelled load leaves the
				// text unchanged by this bind.
				tv_banner.setText(date.getBannerTitle()); 
			}

			@Override
			public void onFailed(FailCause failCause) {
			}

			@Override
			public void onCanceled(CancelCause cancelCause) {
			}
		});

		ImageLoader.getInstance().displayImage(data.getBannerImgUrl(),
				iv_banner, options, SketchImageView.ImageShape.RECT);
	}
}
