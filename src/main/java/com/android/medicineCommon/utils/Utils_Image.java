package com.android.medicineCommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression for uploads.
 */
public class Utils_Image {

	private static final int MAX_SIDE = 1280;
	private static final int MAX_BYTES = 300 * 1024;

	/**
	 * Writes a JPEG copy of the source to the target: at most 1280 px on the longer side and about
	 * 300 KB (the quality is lowered step by step). Returns false when no copy could be written.
	 */
	public static boolean compressImage(String srcPath, String targetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return false;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		while (bytes.size() > MAX_BYTES && quality > 30) {
			quality -= 10;
			bytes.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		}
		FileOutputStream out = null;
		boolean written = false;
		try {
			out = new FileOutputStream(targetPath);
			bytes.writeTo(out);
			out.close();
			out = null;
			written = true;
		} catch (IOException ignored) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (!written) {
			new File(targetPath).delete();
		}
		return written;
	}
}
