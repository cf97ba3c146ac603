/*
 * Offers two identical (view, url, callback) methods that forward to the parent's loadImage with
 * false and two zeros; the no-argument constructor gives the parent a null Context.
 */
package com.qw.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 不切圆角、不缩放的异步加载（原尺寸），参数顺序为 (view, url, callback)。
 */
public class AsyncImageLoader extends ImageLoader {

	public AsyncImageLoader() {
		super(null);
	}

	public AsyncImageLoader(Context context) {
		super(context);
	}

	public Bitmap loadBitmap(ImageView imageView, String url, ImageCallback callback) {
		return loadImage(url, imageView, false, 0, 0, callback);
	}

	public Bitmap loadImage(ImageView imageView, String url, ImageCallback callback) {
		return loadImage(url, imageView, false, 0, 0, callback);
	}
}
