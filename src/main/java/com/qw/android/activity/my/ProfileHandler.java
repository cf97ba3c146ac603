/*
 * Updates the member screen from messages on this handler's thread. Message 3 reveals the
 * follow-count label with activity.count. Message 1 copies a JSON answer's nickname, head URL, sex
 * and any non-empty mobile into infoPrefs, then fills the name label and starts loading the head
 * image.
 */
package com.qw.android.activity.my;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** 1: stores and shows the member's profile. 3: shows the count of followed pharmacies. 2: nothing changes. */
public class ProfileHandler extends Handler {
	private final MyActivity activity;

	public ProfileHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.attentionNumTv.setVisibility(View.VISIBLE);
			activity.attentionNumTv.setText(String.valueOf(activity.count));
		} else if (msg.what == 1) {
			// For message 1, msg.obj must be a JSONObject; an answer without a "body" object
			// leaves prefs and views untouched.
			JSONObject body = ((JSONObject) msg.obj).optJSONObject("body");
			if (body == null) {
				return;
			}
			SharedPreferences.Editor editor = activity.infoPrefs.edit();
			editor.putString("nickName", body.optString("nickName"));
			editor.putString("headImageUrl", body.optString("headImageUrl"));
			// A missing or non-numeric sex is stored as -1.
			editor.putInt("sex", body.optInt("sex", -1));
			// An empty mobile keeps both the stored number and BaseActivity.mobile as they were.
			if (body.optString("mobile").length() > 0) {
				editor.putString("mobile", body.optString("mobile"));
				BaseActivity.mobile = body.optString("mobile");
			}
			editor.commit();
			String name = body.optString("nickName");
			// With no nickname the label falls back to the mobile number, which the step above may
			// just have refreshed.
			activity.nameTv.setText(name.length() > 0 ? name : BaseActivity.mobile);
			String head = body.optString("headImageUrl");
			if (head.length() > 0) {
				// A non-null result is shown right away; otherwise the image is left to
				// HeadImageCallback.
				Bitmap bm = activity.imageLoader.loadImage(head, activity.userIcon, true, 0.5f, 0, new HeadImageCallback(activity));
				if (bm != null) {
					activity.userIcon.setImageBitmap(bm);
				}
			}
		}
	}
}
