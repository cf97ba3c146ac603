// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// the image attached to a share, from a drawable resource or a url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final int resId;
	private final String url;

	public UMImage(Context context, int drawableResId) {
		this.resId = drawableResId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resId = 0;
		this.url = url;
	}

	public int getResId() {
		return resId;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return url != null ? url : "drawable://" + resId;
	}
}
