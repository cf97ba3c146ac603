/*
 * Hands a camera photo file to the crop screen, which is started for a result under REQUEST_CLIP
 * so the caller's onActivityResult can match it.
 */
package com.qw.android.util;

import android.app.Activity;
import android.content.Intent;

import com.qw.android.activity.my.ClipActivity;

import java.io.File;

/**
 * 拍照换头像：相机把照片存到 fileName 后，交给裁剪页（结果以请求码 REQUEST_CLIP 返回）。
 */
public class ImageFileUtil {

	public static final int REQUEST_CLIP = 7;

	public static void handleCameraPhoto(Activity activity, String fileName) {
		File photo = BitmapUtil.file(fileName);
		// If the camera saved nothing, only an error is logged and no screen opens.
		if (!photo.exists()) {
			Logger.e("ImageFileUtil", "no camera photo at " + photo);
			return;
		}
		Intent intent = new Intent(activity, ClipActivity.class);
		intent.putExtra("path", photo.getAbsolutePath());
		activity.startActivityForResult(intent, REQUEST_CLIP);
	}
}
