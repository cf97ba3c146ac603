/*
 * Builds product image directory names from product codes and adds small helpers for marker
 * labels, foreground checks, notification sound and vibration. All the path helpers end in
 * toImagePath.
 */
package com.qw.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.TextView;

import java.util.List;

/**
 * 产品图片目录（图片服务器上每个产品编码一个目录，里面是 1.JPG、2.JPG…），以及新消息提醒用到的小工具。
 */
public class ImagePathUtil {

	private static final long VIBRATE_MS = 300;

	/** 产品编码对应的图片目录，如 "P10" 得到 "P10/"；没有编码时为空串 */
	public static String toImagePath(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		String path = code.trim();
		// Trimmed, with one slash added only if missing: " P10 " and "P10/" both give "P10/".
		return path.endsWith("/") ? path : path + "/";
	}

	public static String buildImageDir(String code) {
		return toImagePath(code);
	}

	public static String getImagePath(String code) {
		return toImagePath(code);
	}

	public static String getPath(String code) {
		return toImagePath(code);
	}

	public static int getLineCount(TextView textView) {
		return textView.getLineCount();
	}

	/** 地图上第 index 个（从 0 起）药店的编号 */
	public static String getMarkerLabel(int index) {
		// Index 0 becomes label "1".
		return String.valueOf(index + 1);
	}

	/** 本应用不在前台时为真 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// With no process list, or when this package is not in it, the app counts as being in the
		// background.
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				// Only IMPORTANCE_FOREGROUND counts as foreground; visible or service importance
				// counts as background here.
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	/** 响铃模式下播放系统通知音 */
	public static void playSound(Context context) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate modes skip the sound.
		if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// No sound plays when there is no default URI or no ringtone for it.
		if (uri != null && RingtoneManager.getRingtone(context, uri) != null) {
			RingtoneManager.getRingtone(context, uri).play();
		}
	}

	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// A single 300 ms vibration; nothing happens if the device has no vibrator service.
			vibrator.vibrate(VIBRATE_MS);
		}
	}
}
