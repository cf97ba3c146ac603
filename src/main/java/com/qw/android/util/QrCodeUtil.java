/*
 * Encodes UTF-8 text as a square QR code with ZXing, then copies the module matrix into an ARGB
 * bitmap with one pixel per matrix cell.
 */
package com.qw.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用 zxing 生成边长为 size 像素的二维码图片（UTF-8 内容）。
 */
public class QrCodeUtil {

	public static Bitmap createQrCode(String text, int size) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		// Row-major buffer: pixel (x, y) sits at y * size + x, so size 300 needs 90,000 ints. Set
		// modules become black and the rest white.
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}
}
