// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// a share to one platform. share() records the share (getShared) and answers the listener later
// on the main thread: onResult (completed) by default, or onCancel when the System property
// stub.share.result is "cancel".
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
	private static final List<ShareAction> shared = new ArrayList<ShareAction>();

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String text;
	private String title;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public void share() {
		synchronized (shared) {
			shared.add(this);
		}
		final UMShareListener l = listener;
		final SHARE_MEDIA p = platform;
		if (l == null) {
			return;
		}
		final boolean cancel = "cancel".equalsIgnoreCase(System.getProperty("stub.share.result", "complete"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					l.onCancel(p);
				} else {
					l.onResult(p);
				}
			}
		});
	}

	/** Every share made so far, oldest first. */
	public static List<ShareAction> getShared() {
		synchronized (shared) {
			return new ArrayList<ShareAction>(shared);
		}
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMImage getMedia() {
		return media;
	}

	public Activity getActivity() {
		return activity;
	}
}
