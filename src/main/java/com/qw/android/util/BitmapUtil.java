/*
 * Decodes, scales, rotates and saves bitmaps, resolving relative names through file into a qzapp
 * directory on external storage. Decoding reads the bounds first and picks a power-of-two sample,
 * so a large image is never loaded at full size. compressImage chains these steps: a sampled
 * decode, an exact scale to an 800 pixel long side, then a quality 70 JPEG.
 */
package com.qw.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、缩放、保存。相对文件名（如 "record_123.jpg"）都放在 SD 卡的 qzapp 目录下。
 */
public class BitmapUtil {

	private static final String DIR = "/qzapp/";
	/** 压缩上传图片时长边的上限 */
	private static final int UPLOAD_MAX_SIDE = 800;

	/** 相对名解析到 qzapp 目录，绝对路径原样返回 */
	static File file(String name) {
		// A leading slash marks an absolute path; any other name, including one with subfolders,
		// goes under qzapp.
		if (name.startsWith("/")) {
			return new File(name);
		}
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DIR, name);
	}

	/** 能装进 width x height（0 为不限）的最大 2 的幂采样率 */
	private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
		int sample = 1;
		// Doubles while the next sample still keeps a bounded side at or above its target, so the
		// result is at least the target size. Example: 3000 by 2000 against 800 by 800 gives 2
		// (1500 >= 800), then stops at 750 and 500, decoding 1500 by 1000.
		while ((width > 0 && bounds.outWidth / (sample * 2) >= width)
				|| (height > 0 && bounds.outHeight / (sample * 2) >= height)) {
			sample *= 2;
		}
		return sample;
	}

	public static Bitmap decodeFile(String path, int width, int height) {
		String file = file(path).getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		// A missing or undecodable file leaves no positive width after the bounds-only decode.
		if (options.outWidth <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	public static Bitmap decodeFile(Context context, String path, int width, int height) {
		return decodeFile(path, width, height);
	}

	public static Bitmap decodeBitmap(String path, int width, int height) {
		return decodeFile(path, width, height);
	}

	/** 按目标尺寸采样解码图片资源（0 为原尺寸） */
	public static Bitmap decodeResource(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Bitmap decodeBitmap(Context context, int resId, int width, int height) {
		return decodeResource(context, resId, width, height);
	}

	public static Bitmap loadBitmap(Context context, int resId, int width, int height) {
		return decodeResource(context, resId, width, height);
	}

	/** 等比缩放到给定宽度 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
		if (bitmap == null || bitmap.getWidth() == 0) {
			return bitmap;
		}
		// Integer math keeps the ratio: 400 by 300 scaled to 200 gives 150; max keeps at least one
		// row, and the zero-width guard avoids dividing by zero.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap transformBitmap(Bitmap bitmap, int width) {
		return scaleBitmap(bitmap, width);
	}

	/** 按 path 文件的 EXIF 方向把拍照图片转正 */
	public static Bitmap rotate(Bitmap bitmap, String path) {
		int degrees = 0;
		try {
			// path goes to ExifInterface as given, not through file, so it must be a real file
			// path; flipped or transposed orientations count as 0 degrees.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees = 270;
			}
		} catch (IOException e) {
			// Unreadable EXIF is logged and the bitmap comes back unrotated.
			Logger.e("BitmapUtil", "exif " + path + ": " + e);
		}
		if (degrees == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 存为 JPEG，返回文件的绝对路径；失败返回 null */
	public static String saveBitmap(Bitmap bitmap, String name) {
		return save(bitmap, name, 100);
	}

	private static String save(Bitmap bitmap, String name, int quality) {
		File file = file(name);
		// Creates the qzapp directory on the first save; the result of mkdirs is not checked.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				// The stream is closed even if compress throws; an IOException from opening,
				// writing or closing yields null.
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.e("BitmapUtil", "save " + name + ": " + e);
			return null;
		}
	}

	/** 把图片缩到长边不超过 800 并压缩保存为 "c_" + 原文件名，返回新路径；读不出时返回原路径 */
	public static String compressImage(String path) {
		Bitmap bitmap = decodeFile(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
		if (bitmap == null) {
			return path;
		}
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide > UPLOAD_MAX_SIDE) {
			// Continuing the example: the 1500 by 1000 decode has a long side of 1500, so it
			// becomes 800 by 533.
			bitmap = Bitmap.createScaledBitmap(bitmap,
					Math.max(1, bitmap.getWidth() * UPLOAD_MAX_SIDE / longSide),
					Math.max(1, bitmap.getHeight() * UPLOAD_MAX_SIDE / longSide), true);
		}
		// Only the file name is kept, so the copy always lands in qzapp as "c_" plus that name,
		// replacing an earlier copy; if saving fails, the original path is returned.
		String saved = save(bitmap, "c_" + file(path).getName(), 70);
		return saved == null ? path : saved;
	}

	/** 圆角：半径为短边乘 ratio（0.5 为圆形） */
	static Bitmap toRoundCorner(Bitmap bitmap, float ratio) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) * ratio;
		canvas.drawRoundRect(rect, radius, radius, paint);
		// The rounded rectangle is drawn first as a mask, and SRC_IN keeps bitmap pixels only
		// inside it, leaving the corners transparent. Example: 200 by 100 with ratio 0.5 gives
		// radius 50, a pill shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
