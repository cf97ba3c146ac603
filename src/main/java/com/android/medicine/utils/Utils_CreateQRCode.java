/*
 * Encodes text as a UTF-8 QR matrix with ZXing and paints it into a size-by-size black and white
 * bitmap, either with a one-module quiet zone or cropped to the code itself. Both paths return
 * null for empty content or a non-positive size. toBitmap samples the matrix by nearest neighbour,
 * so a matrix of any dimensions fills the bitmap exactly.
 */
package com.android.medicine.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class Utils_CreateQRCode {

	/**
	 * size x size 的二维码；内容为空时为 null
	 */
	public static Bitmap createQRCode(String content, int size) throws WriterException {
		BitMatrix matrix = encode(content, size, 1);
		return matrix == null ? null : toBitmap(matrix, 0, 0, matrix.getWidth(), matrix.getHeight(), size);
	}

	/**
	 * 去掉四周白边后放大回 size x size 的二维码
	 */
	public static Bitmap createQRCodeWithCutPadding(String content, int size) throws WriterException {
		BitMatrix matrix = encode(content, size, 0);
		if (matrix == null) {
			return null;
		}
		// Even with margin 0, the writer centres the code and can leave a blank border when size
		// isn't a whole multiple of the module count; the enclosing rectangle of set bits, given
		// as left, top, width and height, crops that border off.
		int[] rect = matrix.getEnclosingRectangle();
		// Null when no bit is set, and the whole matrix is drawn instead.
		if (rect == null) {
			return toBitmap(matrix, 0, 0, matrix.getWidth(), matrix.getHeight(), size);
		}
		return toBitmap(matrix, rect[0], rect[1], rect[2], rect[3], size);
	}

	private static BitMatrix encode(String content, int size, int margin) throws WriterException {
		if (TextUtils.isEmpty(content) || size <= 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, margin);
		return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
	}

	private static Bitmap toBitmap(BitMatrix matrix, int left, int top, int width, int height, int size) {
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Example: a crop width of 200 drawn at size 400 maps x 0 to 399 onto left+0 to
				// left+199, doubling each column.
				int mx = left + x * width / size;
				int my = top + y * height / size;
				pixels[y * size + x] = matrix.get(mx, my) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		return bitmap;
	}
}
