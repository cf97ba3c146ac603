/*
 * Applies the article detail screen's background results on the UI thread. Share results from
 * ShareHelper show a toast, and a success also posts the share count on a new thread without
 * reading the answer. Codes 100 to 102 update the activity's healthInfo copy and the matching
 * text, and any other code is treated as a failure whose obj is the message.
 */
package com.qw.android.activity.healthinfo;

import android.os.Handler;
import android.os.Message;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ShareHelper;

/**
 * The article's results: 1 shared (the share is counted at healthinfo/shareAdvice), 2 share failed,
 * 3 share cancelled; 100 praised (arg1 1) or praise taken back (arg1 0); 101 the collect state
 * (obj: Boolean, null with no answer); 102 read counted; 103 a request failed (obj: the message).
 */
public class DetailHandler extends Handler {
	private final HealthInfoDetailActivity activity;

	public DetailHandler(HealthInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ShareHelper.MSG_SHARE_SUCCESS:
			activity.showShortToast("分享成功");
			new Thread(new Runnable() {
				@Override
				public void run() {
					ApiRequest.post(activity.shareAdviceUrl, ApiRequest.json("token", BaseActivity.passportId, "adviceId",
							activity.healthInfo.getAdviceId()));
				}
			}).start();
			break;
		case ShareHelper.MSG_SHARE_FAILED:
			activity.showShortToast("分享失败");
			break;
		case ShareHelper.MSG_SHARE_CANCELLED:
			activity.showShortToast("分享取消");
			break;
		case 100:
			boolean praised = msg.arg1 == 1;
			activity.healthInfo.setGoodStatus(praised ? "1" : "0");
			// Math.max keeps the count from going below zero: a take-back at 0 stays 0, and a
			// praise at 4 becomes 5.
			activity.healthInfo.setGoodCount(Math.max(0, activity.healthInfo.getGoodCount() + (praised ? 1 : -1)));
			activity.goodCountText.setText(activity.healthInfo.getGoodCount() + "");
			if (praised) {
				activity.goodCountImage.startAnimation(activity.goodAnimation);
			}
			break;
		case 101:
			if (msg.obj == null) {
				activity.showShortToast(ApiRequest.NETWORK_FAILED);
				break;
			}
			boolean collected = (Boolean) msg.obj;
			activity.healthInfo.setCollectStatus(collected ? "1" : "0");
			activity.collectionCountText.setText(activity.getString(collected ? R.string.have_collection_txt
					: R.string.collection_txt));
			break;
		case 102:
			// The count is raised locally from the article's stored value, so 7 becomes 8.
			activity.readCount = activity.healthInfo.getReadCount() + 1;
			activity.healthInfo.setReadCount(activity.readCount);
			activity.readCountText.setText(activity.readCount + "");
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
