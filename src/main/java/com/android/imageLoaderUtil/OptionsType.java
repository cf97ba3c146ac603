package com.android.imageLoaderUtil;

import android.content.res.Resources;

import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.Sketch;

/**
 * Named image display options: each is registered with Sketch under its own name when the type
 * is first used, so SketchImageView.setDisplayOptions(OptionsType.X) finds it.
 */
public enum OptionsType {
	NORMAL_GOOD(R.drawable.img_goods_default, 0),
	QUANZI_USER_AVATAR_CIRCULAR(R.drawable.news_icon_default_avatar, 0),
	NORMAL_RECT(R.drawable.image_loading_default, 0),
	PRODCUT_LIST(R.drawable.img_goods_default, 0),
	ABOUTME(R.drawable.my_head, 0),
	ZIXUN(R.drawable.bg_default_news, 0),
	DETAIL(R.drawable.img_default_bg, 0),
	ROUNDED_RECT_05(R.drawable.image_loading_default, 5),
	PRODCUT_DETAIL(R.drawable.bg_product_detail_default, 0),
	BANNER(R.drawable.img_banner_default, 0);

	/**
	 * Drawable shown while loading, on failure and for an empty uri.
	 */
	private final int placeholderRes;
	/**
	 * Corner radius in dp for the rounded shape, 0 for none.
	 */
	private final int radiusDp;

	OptionsType(int placeholderRes, int radiusDp) {
		this.placeholderRes = placeholderRes;
		this.radiusDp = radiusDp;
	}

	static {
		float density = Resources.getSystem().getDisplayMetrics().density;
		for (OptionsType type : values()) {
			DisplayOptions options = new DisplayOptions();
			options.setLoadingImage(type.placeholderRes);
			options.setFailureImage(type.placeholderRes);
			options.setCornerRadius(type.radiusDp * density);
			Sketch.putOptions(type, options);
		}
	}
}
