// Stand-in for the barcode-capture screen (com.google.zxing.client.android.CaptureActivity, a
// support Fragment despite its name) that the program's scan screens embed; no registry serves it.
// The camera is a device, so the code comes from a setting instead: the host activity's intent
// extra or the System property "stub.scan.text" (the code's text), or "stub.scan.image" (the path
// of an image, decoded with zxing core). Once resumed with a callback set, the fragment hands the
// code to ScanResult once; restartPreviewAfterDelay scans again, and hands over a code only when it
// differs from the last one (the same code still in front of the camera is not read twice).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Fragment {
	public static final String EXTRA_TEXT = "stub.scan.text";
	public static final String EXTRA_IMAGE = "stub.scan.image";
	private static final String TAG = "CaptureActivity";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Activity host;
	private ZXingResultCallback callback;
	private boolean torch;
	private boolean scanning = true;
	private String lastDelivered;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			scanOnce();
		}
	};

	public CaptureActivity() {
	}

	/** The activity whose intent may carry the code. */
	public void initData(Activity activity) {
		this.host = activity;
	}

	public void setCallback(ZXingResultCallback callback) {
		this.callback = callback;
		if (isResumed()) {
			handler.post(scan);
		}
	}

	public void setTorch(boolean on) {
		this.torch = on;
	}

	public boolean isTorchOn() {
		return torch;
	}

	/** Scans again after the delay. */
	public void restartPreviewAfterDelay(long delayMs) {
		scanning = true;
		handler.removeCallbacks(scan);
		handler.postDelayed(scan, Math.max(0, delayMs));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout preview = new FrameLayout(inflater.getContext());
		preview.setBackgroundColor(Color.BLACK);
		TextView hint = new TextView(inflater.getContext());
		hint.setTextColor(Color.WHITE);
		hint.setGravity(Gravity.CENTER);
		preview.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return preview;
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.post(scan);
	}

	@Override
	public void onPause() {
		handler.removeCallbacks(scan);
		super.onPause();
	}

	private void scanOnce() {
		if (!scanning || callback == null || !isResumed()) {
			return;
		}
		Result result = readCode();
		if (result == null || TextUtils.equals(result.getText(), lastDelivered)) {
			return;
		}
		scanning = false;
		lastDelivered = result.getText();
		callback.ScanResult(result);
	}

	private Result readCode() {
		Activity a = host != null ? host : getActivity();
		Intent intent = a == null ? null : a.getIntent();
		String text = intent == null ? null : intent.getStringExtra(EXTRA_TEXT);
		String image = intent == null ? null : intent.getStringExtra(EXTRA_IMAGE);
		if (TextUtils.isEmpty(text) && TextUtils.isEmpty(image)) {
			text = System.getProperty(EXTRA_TEXT);
			image = System.getProperty(EXTRA_IMAGE);
		}
		if (!TextUtils.isEmpty(text)) {
			return new Result(text, null, null, BarcodeFormat.QR_CODE);
		}
		if (!TextUtils.isEmpty(image)) {
			return decodeImage(image);
		}
		return null;
	}

	/** Decodes the first barcode or QR code in the image file, or null. */
	public static Result decodeImage(String path) {
		Bitmap bitmap = null;
		java.io.InputStream in = null;
		try {
			in = new java.io.FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (java.io.IOException e) {
			bitmap = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ignored) {
				}
			}
		}
		if (bitmap == null) {
			Log.w(TAG, "cannot read image " + path);
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
		} catch (Exception e) {
			Log.w(TAG, "no code found in " + path);
			return null;
		}
	}
}
