/*
 * Starts the camera app with a time-stamped file in the photo folder as output. The chosen path is
 * kept across recreation through the saved state. The path is handed on only when the camera
 * answers RESULT_OK and the file exists.
 */
package com.android.img;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera app and hands its path back (see FG_PhotoBase).
 */
public class FG_TakePhoto extends FG_PhotoBase {

	private static final int REQUEST_CAMERA = 1001;
	private static final String KEY_PHOTO_PATH = "photoPath";

	private String photoPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the path chosen before the camera opened, so a fragment recreated while the
			// camera ran can still find the photo; the camera is not started again.
			photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
			return;
		}
		File photo = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		photoPath = photo.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full picture to this file; the fragment reads it from
		// photoPath, not from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		try {
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			finishCanceled();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_PHOTO_PATH, photoPath);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		// RESULT_OK alone is not enough: a missing file is treated as a cancel.
		if (resultCode == Activity.RESULT_OK && photoPath != null && new File(photoPath).exists()) {
			finishWithPhoto(photoPath);
		} else {
			finishCanceled();
		}
	}
}
