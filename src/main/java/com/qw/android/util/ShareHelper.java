/*
 * Shows a platform chooser dialog and starts a Umeng share to the chosen platform. The tapped
 * row's index selects from two parallel arrays, so a name and its platform must stay at the same
 * position. Each share gets a new result listener, which turns the Umeng callback into a Message
 * on the static handler.
 */
package com.qw.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享：先让用户选平台，再通过友盟分享标题、内容和链接。结果发给 callbackHandler（若有）：
 * MSG_SHARE_SUCCESS / MSG_SHARE_FAILED / MSG_SHARE_CANCELLED，obj 为平台。
 */
public class ShareHelper {

	public static final int MSG_SHARE_SUCCESS = 1;
	public static final int MSG_SHARE_FAILED = 2;
	public static final int MSG_SHARE_CANCELLED = 3;

	/**
	 * Must match PLATFORMS entry for entry: index 2 shows 新浪微博 and shares to SINA.
	 */
	private static final String[] PLATFORM_NAMES = { "微信好友", "微信朋友圈", "新浪微博", "QQ", "QQ空间" };
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE };

	/** 友盟服务，页面在 onActivityResult 里取 SSO 处理器 */
	public static UMSocialService socialService = new UMSocialService();
	/** 由发起分享的页面在分享前设置 */
	public static Handler callbackHandler;

	public static void share(final Activity activity, final String title, final String content, final String url) {
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row's index, used directly as the index into PLATFORMS.
				new ShareAction(activity).setPlatform(PLATFORMS[which]).withTitle(title).withText(content)
						.withTargetUrl(url).setCallback(new ResultListener()).share();
			}
		}).show();
	}

	private static class ResultListener implements UMShareListener {
		private void send(int what, SHARE_MEDIA platform) {
			// The handler is read when the result arrives, not when sharing starts. If it is null
			// at that moment, the result is dropped.
			if (callbackHandler != null) {
				callbackHandler.obtainMessage(what, platform).sendToTarget();
			}
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			send(MSG_SHARE_SUCCESS, platform);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			send(MSG_SHARE_FAILED, platform);
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			send(MSG_SHARE_CANCELLED, platform);
		}
	}
}
