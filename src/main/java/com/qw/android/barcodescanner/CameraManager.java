/*
 * Owns the single Camera instance, and every synchronized method locks this manager. openDriver
 * must come first: it opens the camera, binds the preview surface and records the screen and
 * preview sizes that the framing rectangles and frame callbacks read later. startPreview and
 * stopPreview switch the preview on and off, requestPreviewFrame delivers one frame per call, and
 * buildLuminanceSource crops that frame to the viewfinder for decoding. closeDriver releases the
 * camera and drops the cached rectangles.
 */
package com.qw.android.barcodescanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera, runs its preview on the capture screen's surface and hands single preview
 * frames to the decoder. The framing rectangle (the viewfinder's window) is a centred square of
 * 3/5 of the screen's short side.
 */
public final class CameraManager {
	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Point screenResolution;
	/**
	 * The preview size actually in use, read back from the camera after setup.
	 */
	private Point cameraResolution;
	private Rect framingRect;
	private Rect framingRectInPreview;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// A camera that is already open is reused, so calling openDriver again only rebinds the
		// surface and reads the sizes again.
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenResolution = new Point(display.getWidth(), display.getHeight());
		Camera.Parameters parameters = theCamera.getParameters();
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		for (int i = 0; sizes != null && i < sizes.size(); i++) {
			Camera.Size size = sizes.get(i);
			// Picks the preview size whose pixel count is closest to the screen's: for a 1080x1920
			// screen, 1920x1080 (difference 0) beats 1280x720.
			if (best == null || Math.abs(size.width * size.height - screenResolution.x * screenResolution.y)
					< Math.abs(best.width * best.height - screenResolution.x * screenResolution.y)) {
				best = size;
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			theCamera.setParameters(parameters);
		}
		Camera.Size preview = theCamera.getParameters().getPreviewSize();
		// Falls back to the screen size when the camera reports no preview size.
		cameraResolution = preview == null ? new Point(screenResolution) : new Point(preview.width, preview.height);
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Clearing the cached rectangles makes the next open compute them again.
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public synchronized void startPreview() {
		// The previewing flag makes repeat calls do nothing.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Switches the torch on or off, where the camera has one. */
	public synchronized void setTorch(boolean on) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		// An unsupported mode is skipped without error, leaving the flash as it was.
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	/** The next preview frame goes to handler as message (arg1 width, arg2 height, obj the YUV data). */
	public synchronized void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			// One-shot: only the next frame is delivered, so the decoder must ask again for each
			// further frame; nothing happens when the camera is not previewing.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
				}
			});
		}
	}

	/** The viewfinder's window on the screen, or null before the camera is open. */
	public synchronized Rect getFramingRect() {
		if (framingRect == null && screenResolution != null) {
			// Example: on a 720x1280 screen the side is 432, giving left 144, top 424, right 576
			// and bottom 856.
			int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 5;
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The viewfinder's window in preview-frame coordinates. */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null || cameraResolution == null) {
				return null;
			}
			Rect rect = new Rect(frame);
			// Scales each edge by the preview-to-screen ratio, multiplying before dividing so that
			// integer division loses less: with a 1280x720 preview, that rectangle becomes left
			// 256, top 238, right 1024, bottom 481.
			rect.left = rect.left * cameraResolution.x / screenResolution.x;
			rect.right = rect.right * cameraResolution.x / screenResolution.x;
			rect.top = rect.top * cameraResolution.y / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/** The part of a preview frame inside the viewfinder, for the decoder. */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			// Without a viewfinder rectangle the whole frame is decoded; the final false means the
			// image is not mirrored.
			return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
