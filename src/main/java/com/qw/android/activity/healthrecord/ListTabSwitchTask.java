package com.qw.android.activity.healthrecord;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qw.android.activity.ImageViewCallback;
import com.qw.android.util.BitmapUtil;

/** A downloaded record photo fills its page, scaled like a local one. */
public class ListTabSwitchTask extends ImageViewCallback {
	public ListTabSwitchTask(HealthRecordPhotoPagerActivity.PhotoPagerAdapter adapter) {
	}

	@Override
	public void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl) {
		super.imageLoaded(bitmap == null ? null : BitmapUtil.transformBitmap(bitmap, bitmap.getWidth() * 3), imageView,
				imageUrl);
	}
}
