package com.qw.android.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.AppState;

/**
 * 16: uploaded, the URL is saved as the head next. 18: saved, the clipped file's path goes back
 * to the caller. 17/19: the message.
 */
public class ClipHandler extends Handler {
	private final ClipActivity activity;

	public ClipHandler(ClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			activity.dismissLoadingDialog();
			activity.dialPhone((String) msg.obj);
			break;
		case 18:
			activity.dismissLoadingDialog();
			AppState.needRefreshUserInfo = true;
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", activity.tempName));
			activity.finish();
			break;
		default:
			activity.dismissLoadingDialog();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
