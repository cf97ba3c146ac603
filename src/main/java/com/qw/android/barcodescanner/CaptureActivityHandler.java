/*
 * Drives a decode loop across two threads. This handler runs on the looper it was built on, keeps
 * the scanning flag and talks to the capture screen, while decodeHandler runs ZXing on the decode
 * thread for each frame. Frame requests go to decodeHandler, and decode posts success or failure
 * back here; a failure asks for the next frame while scanning. Success stops the loop until
 * R.id.restart_preview arrives, and quit ends it for good.
 */
package com.qw.android.barcodescanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.qw.android.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: asks the camera for a preview frame, decodes it on its own thread, and hands a
 * found code (with a greyscale picture of it) to the capture screen, or asks for the next frame.
 * R.id.restart_preview starts scanning again.
 */
public final class CaptureActivityHandler extends Handler {
	/**
	 * Private message codes: decodeHandler handles DECODE, and this handler handles the other two.
	 */
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	/**
	 * Used only on the decode thread, after the constructor has set its hints.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean scanning;

	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet,
			CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// When no formats are given, the common product barcodes and QR codes are tried.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
						BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE)
				: decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		final ViewfinderView viewfinder = activity.requireLogin();
		// Points found while decoding are passed, on the decode thread, to the viewfinder view
		// that requireLogin returned.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
			@Override
			public void foundPossibleResultPoint(ResultPoint point) {
				viewfinder.addPossibleResultPoint(point);
			}
		});
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		// The preview must be running first, because requestPreviewFrame does nothing while the
		// camera is not previewing.
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (msg.what == DECODE_SUCCEEDED) {
			scanning = false;
			Object[] found = (Object[]) msg.obj;
			activity.handleDecodeResult((Result) found[0], (Bitmap) found[1]);
		} else if (msg.what == DECODE_FAILED && scanning) {
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	/** Stops scanning: the preview stops and the decode thread ends. */
	public void quit() {
		scanning = false;
		cameraManager.stopPreview();
		decodeThread.quit();
		try {
			// Waits at most half a second for the thread to stop.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// the thread ends on its own
		}
		// Drops results still queued, so none reaches the screen after quitting.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		// The guard keeps a second restart from queuing a second frame request.
		if (!scanning) {
			scanning = true;
			cameraManager.requestPreviewFrame(decodeHandler, DECODE);
			activity.drawViewfinder();
		}
	}

	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// The reader is reset after every frame, whether or not a code was found.
			reader.reset();
		}
		if (result == null) {
			sendEmptyMessage(DECODE_FAILED);
			return;
		}
		// The greyscale thumbnail of the cropped region becomes the picture sent with the result.
		int[] pixels = source.renderThumbnail();
		Bitmap picture = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
				Bitmap.Config.ARGB_8888);
		obtainMessage(DECODE_SUCCEEDED, new Object[] { result, picture }).sendToTarget();
	}
}
