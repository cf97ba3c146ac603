/*
 * Applies background results to the settings screen: the cache size text, a finished cache clear,
 * and logout.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/** 1: the cache size. 2: the cache is cleared. 3: logged out, the screen closes. */
public class SetActivityHandler extends Handler {
	private final SetActivity activity;

	public SetActivityHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.cacheSizeText.setText((String) msg.obj);
			break;
		case 2:
			DialogUtil.dismissProgress();
			// The label is set to 0KB directly rather than measured again.
			activity.cacheSizeText.setText("0KB");
			activity.showShortToast("缓存已清除");
			break;
		case 3:
			activity.showShortToast("已退出登录");
			activity.finish();
			// The "out" transition is requested right after finish, once the screen is already
			// closing.
			activity.applyTransition("out");
			break;
		default:
			break;
		}
	}
}
