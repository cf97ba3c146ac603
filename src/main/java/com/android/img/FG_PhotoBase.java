/*
 * Once a subclass knows a photo file, finishWithPhoto may cut a centred square from it and then
 * hands both paths back through the activity result. Photos and crops live in a "photo" folder
 * under the cache folder. A missing activity makes both finish methods do nothing.
 */
package com.android.img;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.android.uiUtils.FG_Base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Common part of FG_TakePhoto and FG_PickPhoto: once a photo file is known, it is optionally cut
 * to a centred square (argument "cropper") and handed back to the caller as "photoPath" and
 * "cropperPath" with RESULT_OK.
 */
abstract class FG_PhotoBase extends FG_Base {

	private static final int CROP_MAX_SIZE = 640;

	protected boolean cropper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Missing arguments mean no cropping.
		cropper = args != null && args.getBoolean("cropper", false);
	}

	/**
	 * Uses the external cache folder, or the internal one when external storage is unavailable;
	 * the "photo" folder is created on any call that finds it missing.
	 */
	protected File photoDir() {
		File dir = getActivity().getExternalCacheDir();
		if (dir == null) {
			dir = getActivity().getCacheDir();
		}
		File photos = new File(dir, "photo");
		if (!photos.exists()) {
			photos.mkdirs();
		}
		return photos;
	}

	protected void finishWithPhoto(String photoPath) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// Without cropping, or when the crop fails, "cropperPath" is the empty string, not absent,
		// and the result is still RESULT_OK.
		String cropperPath = "";
		if (cropper) {
			// The crop runs on the calling thread, before the activity finishes.
			cropperPath = cropToSquare(photoPath);
		}
		Intent data = new Intent();
		data.putExtra("photoPath", photoPath);
		data.putExtra("cropperPath", cropperPath);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	protected void finishCanceled() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}

	/**
	 * Writes the centred square of the photo, at most CROP_MAX_SIZE wide, as a JPEG; "" when the
	 * photo can't be read.
	 */
	private String cropToSquare(String photoPath) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, bounds);
		// Halves the decode while the halved short side stays at least 640. For 3000x4000: 1500
		// and 750 pass, 375 does not, so sample is 4 and the decode is 750x1000. Unreadable bounds
		// leave sample at 1.
		int sample = 1;
		while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= CROP_MAX_SIZE) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap source = BitmapFactory.decodeFile(photoPath, options);
		if (source == null) {
			return "";
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		// The offsets centre the square: for 750x1000 the side is 750, x starts at 0 and y at 125.
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
		// A side above 640 is scaled down to exactly 640x640; a smaller one keeps its size.
		if (side > CROP_MAX_SIZE) {
			square = Bitmap.createScaledBitmap(square, CROP_MAX_SIZE, CROP_MAX_SIZE, true);
		}
		File out = new File(photoDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			return out.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
