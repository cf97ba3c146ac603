package com.android.medicineCommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: conversion, scaling, sampled decoding and EXIF rotation.
 */
public class Utils_Bitmap {

	/** The drawable drawn into a new bitmap (a BitmapDrawable's own bitmap); null if empty. */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** The bitmap scaled to the width, keeping its aspect ratio. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
			return bitmap;
		}
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Sizes the view to the width and the height that keeps the bitmap's aspect ratio. */
	public static void setScale(Bitmap bitmap, ImageView view, int width) {
		if (bitmap == null) {
			return;
		}
		setScale(view, bitmap.getWidth(), bitmap.getHeight(), width, true);
	}

	/** Sizes the view to the width and the height that keeps the drawable's aspect ratio. */
	public static void setScale(Drawable drawable, ImageView view, int width) {
		setScale(drawable, view, width, true);
	}

	/**
	 * Sets the view's height from the width and the drawable's aspect ratio.
	 *
	 * @param setWidth also set the view's width to the width
	 */
	public static void setScale(Drawable drawable, ImageView view, int width, boolean setWidth) {
		if (drawable == null) {
			return;
		}
		setScale(view, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), width, setWidth);
	}

	private static void setScale(ImageView view, int imgWidth, int imgHeight, int width, boolean setWidth) {
		if (view == null || imgWidth <= 0 || imgHeight <= 0 || width <= 0) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, 0);
		}
		if (setWidth) {
			lp.width = width;
		}
		lp.height = Math.round((float) imgHeight * width / imgWidth);
		view.setLayoutParams(lp);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/** The widest an image in a page may be: the screen width. */
	public static int getViewMaxWidth(Context context) {
		return Utils_Screen.getScreenWidth(context);
	}

	/** Decodes the file, sampled down to about reqWidth x reqHeight (0 = no limit). */
	public static Bitmap decodeSampledBitmapFromFile(Context context, String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Decodes the resource, sampled down to about reqWidth x reqHeight (0 = no limit). */
	public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sample = 1;
		if (reqWidth <= 0 && reqHeight <= 0) {
			return sample;
		}
		int w = options.outWidth;
		int h = options.outHeight;
		while ((reqWidth > 0 && w / (sample * 2) >= reqWidth) && (reqHeight <= 0 || h / (sample * 2) >= reqHeight)
				|| (reqWidth <= 0 && h / (sample * 2) >= reqHeight)) {
			sample *= 2;
		}
		return sample;
	}

	/** The rotation recorded in the photo's EXIF data: 0, 90, 180 or 270. */
	public static int getPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** Rotates the JPEG file in place by the degrees. */
	public static void rotateImage(String path, int degree) {
		if (degree % 360 == 0) {
			return;
		}
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			return;
		}
		Matrix m = new Matrix();
		m.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
		File tmp = new File(path + ".tmp");
		FileOutputStream out = null;
		boolean written = false;
		try {
			out = new FileOutputStream(tmp);
			written = rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			out = null;
		} catch (IOException ignored) {
			written = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (!written || !tmp.renameTo(new File(path))) {
			tmp.delete();
		}
	}
}
