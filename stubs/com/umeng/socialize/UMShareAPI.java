// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// third-party sign-in. There are no WeChat or QQ clients here, so every sign-in and profile
// request answers onError ("not authorised"); deleting an authorisation completes, as there is
// none. Answers arrive later on the main thread, as from the real clients. Each request is
// recorded (getRequests) for tests.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
	public static final int ACTION_AUTHORIZE = 0;
	public static final int ACTION_DELETE = 1;
	public static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;
	private static final List<String> requests = new ArrayList<String>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** "action:platform" for each request so far, oldest first. */
	public static synchronized List<String> getRequests() {
		return new ArrayList<String>(requests);
	}

	private static synchronized void record(int action, SHARE_MEDIA platform) {
		requests.add(action + ":" + platform);
	}

	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		notAuthorised(ACTION_AUTHORIZE, platform, listener);
	}

	public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		notAuthorised(ACTION_GET_PROFILE, platform, listener);
	}

	public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		record(ACTION_DELETE, platform);
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, ACTION_DELETE, null);
			}
		});
	}

	private void notAuthorised(final int action, final SHARE_MEDIA platform, final UMAuthListener listener) {
		record(action, platform);
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(platform, action, new IllegalStateException("not authorised: no " + platform + " client"));
			}
		});
	}

	/** Nothing to finish: no client activity was started. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
