/*
 * A main-thread handler for the marketing detail page. What 101 scrolls to the top. Any other what
 * is taken as PicLoadRunnable's picture list: the loading dialog closes and one ImageView per
 * bitmap goes into the picture container.
 */
package com.qw.android.xmpp.chat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.util.DialogUtil;

import java.util.List;

/** 101: the page starts at its top. 1: the downloaded pictures, one under another at the content width. */
public class DetailHandler extends Handler {
	private final MarketingActivityDetailActivity activity;

	public DetailHandler(MarketingActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Returns before dismissing the loading dialog, so a scroll request leaves the dialog
		// shown.
		if (msg.what == 101) {
			activity.scrollView.scrollTo(0, 0);
			return;
		}
		DialogUtil.dismissLoading();
		// Unchecked cast, so every message other than 101 must carry a List of Bitmap.
		List<Bitmap> pictures = (List<Bitmap>) msg.obj;
		// An empty list means no picture loaded; a toast reports it and the loop adds nothing.
		if (pictures.isEmpty()) {
			activity.showShortToast(activity.getResources().getString(R.string.toast_get_activity_detail_failed));
		}
		for (Bitmap bitmap : pictures) {
			ImageView view = new ImageView(activity);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// The view is added first, then sized to contentWidth from the bitmap's own width and
			// height with mode 1.
			activity.picContainer.addView(view);
			activity.resizeImageView(view, activity.contentWidth, bitmap.getWidth(), bitmap.getHeight(), 1);
			view.setImageBitmap(bitmap);
		}
	}
}
