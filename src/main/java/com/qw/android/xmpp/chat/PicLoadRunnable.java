/*
 * A background runnable that splits the activity's picUrl on commas and downloads and decodes each
 * non-blank address. It posts the bitmaps that decoded to the activity's handler as what 1, where
 * DetailHandler adds them.
 */
package com.qw.android.xmpp.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Downloads the activity's pictures (picUrl, comma separated): 1 with those that loaded. */
public class PicLoadRunnable implements Runnable {
	private final MarketingActivityDetailActivity activity;

	public PicLoadRunnable(MarketingActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<Bitmap> pictures = new ArrayList<Bitmap>();
		for (String url : activity.picUrl.split(",")) {
			// Blank entries, as from "a,,b" or a trailing comma, are skipped.
			if (url.trim().length() == 0) {
				continue;
			}
			try {
				InputStream in = new URL(url.trim()).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap != null) {
					pictures.add(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Posted even when the list is empty, so the handler still dismisses the loading dialog.
		activity.handler66.obtainMessage(1, pictures).sendToTarget();
	}
}
