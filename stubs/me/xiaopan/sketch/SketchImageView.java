// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// an ImageView that displays an image from a uri. It loads "drawable://<id>", "file://<path>",
// plain absolute paths, "asset://<name>" and "content://" uris on the calling thread, crops them
// to the view's shape (RECT, CIRCLE, ROUNDED_RECT) and reports to its DisplayListener. Network
// uris (http/https) are fetched on a worker thread (the view shows the options' loading image
// meanwhile) and shown on the main thread while the view still displays that uri.
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Unlike the Sketch library, which keeps downloaded images in its disk cache, this view never
 * writes to the DiskCache that Configuration builds: only the shaped bitmap goes into the
 * MemoryCache, keyed by uri, shape and corner radius, so a network image is fetched again whenever
 * that entry is gone.
 */
public class SketchImageView extends ImageView {

	public enum ImageShape {
		RECT,
		CIRCLE,
		ROUNDED_RECT
	}

	private static final String DRAWABLE = "drawable://";
	private static final String FILE = "file://";
	private static final String ASSET = "asset://";
	private static final String CONTENT = "content://";

	private DisplayOptions displayOptions;
	private ImageShape imageShape = ImageShape.RECT;
	private float imageShapeCornerRadius;
	private DisplayListener displayListener;
	private String displayedUri;

	public SketchImageView(Context context) {
		super(context);
	}

	public SketchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SketchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDisplayOptions(DisplayOptions options) {
		this.displayOptions = options;
	}

	/** Uses the options registered under this name with Sketch.putOptions; none if not registered. */
	public void setDisplayOptions(Enum<?> optionsName) {
		this.displayOptions = optionsName == null ? null : Sketch.getDisplayOptions(optionsName);
	}

	public DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public void setImageShape(ImageShape imageShape) {
		this.imageShape = imageShape == null ? ImageShape.RECT : imageShape;
	}

	/** Corner radius in pixels for ROUNDED_RECT when the options give none. */
	public void setImageShapeCornerRadius(float radiusPx) {
		this.imageShapeCornerRadius = radiusPx;
	}

	public void setDisplayListener(DisplayListener displayListener) {
		this.displayListener = displayListener;
	}

	/** The uri of the last displayImage call. */
	public String getDisplayedUri() {
		return displayedUri;
	}

	public void displayResourceImage(int drawableResId) {
		displayImage(DRAWABLE + drawableResId);
	}

	public void displayImage(String uri) {
		displayedUri = uri;
		if (displayListener != null) {
			displayListener.onStarted();
		}
		if (TextUtils.isEmpty(uri)) {
			showFailure();
			failed(FailCause.URI_NULL_OR_EMPTY);
			return;
		}
		String key = uri + "|" + imageShape + "|" + cornerRadius();
		Sketch sketch = Sketch.with(getContext());
		Bitmap cached = sketch.getConfiguration().getMemoryCache().get(key);
		if (cached != null && !cached.isRecycled()) {
			setImageBitmap(cached);
			completed(ImageFrom.MEMORY_CACHE, null);
			return;
		}

		if (uri.startsWith(DRAWABLE)) {
			int resId;
			try {
				resId = Integer.parseInt(uri.substring(DRAWABLE.length()).trim());
			} catch (NumberFormatException e) {
				showFailure();
				failed(FailCause.DECODE_FAIL);
				return;
			}
			if (imageShape == ImageShape.RECT) {
				// Any drawable type (xml, nine-patch, bitmap) shows as it is.
				try {
					setImageResource(resId);
				} catch (RuntimeException e) {
					showFailure();
					failed(FailCause.DECODE_FAIL);
					return;
				}
				completed(ImageFrom.LOCAL, null);
				return;
			}
			BitmapFactory.Options o = boundsOptions();
			Bitmap b = null;
			try {
				BitmapFactory.decodeResource(getResources(), resId, o);
				o = sampledOptions(o);
				b = BitmapFactory.decodeResource(getResources(), resId, o);
			} catch (RuntimeException e) {
				b = null;
			}
			if (b == null) {
				try {
					setImageResource(resId);
					completed(ImageFrom.LOCAL, null);
				} catch (RuntimeException e) {
					showFailure();
					failed(FailCause.DECODE_FAIL);
				}
				return;
			}
			show(key, b, o.outMimeType);
			return;
		}

		String path = null;
		if (uri.startsWith(FILE)) {
			path = uri.substring(FILE.length());
		} else if (uri.startsWith("/")) {
			path = uri;
		}
		if (path != null) {
			BitmapFactory.Options o = boundsOptions();
			decodeFile(path, o);
			o = sampledOptions(o);
			Bitmap b = decodeFile(path, o);
			if (b == null) {
				showFailure();
				failed(FailCause.DECODE_FAIL);
				return;
			}
			show(key, b, o.outMimeType);
			return;
		}

		if (uri.startsWith(ASSET) || uri.startsWith(CONTENT)) {
			Bitmap b = null;
			BitmapFactory.Options o = new BitmapFactory.Options();
			InputStream in = null;
			try {
				if (uri.startsWith(ASSET)) {
					in = getContext().getAssets().open(uri.substring(ASSET.length()));
				} else {
					in = getContext().getContentResolver().openInputStream(android.net.Uri.parse(uri));
				}
				b = BitmapFactory.decodeStream(in, null, o);
			} catch (Exception e) {
				b = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignored) {
					}
				}
			}
			if (b == null) {
				showFailure();
				failed(FailCause.DECODE_FAIL);
				return;
			}
			show(key, b, o.outMimeType);
			return;
		}

		showLoading();
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			final String url = uri;
			final String cacheKey = key;
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap b = fetch(url);
					post(new Runnable() {
						@Override
						public void run() {
							if (!url.equals(displayedUri)) {
								return;
							}
							if (b == null) {
								showFailure();
								failed(FailCause.DECODE_FAIL);
							} else {
								show(cacheKey, b, null);
							}
						}
					});
				}
			}).start();
			return;
		}
		// anything else: the placeholder stays.
		failed(FailCause.URI_NO_SUPPORT);
	}

	/** Downloads and decodes a network image; null when it can't be had. */
	private static Bitmap fetch(String url) {
		try {
			java.net.URLConnection c = new java.net.URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			try (InputStream in = c.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Reads the file through a stream (BitmapFactory.decodeFile needs more of the platform). */
	private static Bitmap decodeFile(String path, BitmapFactory.Options o) {
		InputStream in = null;
		try {
			in = new java.io.FileInputStream(path);
			return BitmapFactory.decodeStream(in, null, o);
		} catch (java.io.IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ignored) {
				}
			}
		}
	}

	private float cornerRadius() {
		if (displayOptions != null && displayOptions.getCornerRadius() > 0) {
			return displayOptions.getCornerRadius();
		}
		return imageShapeCornerRadius;
	}

	private BitmapFactory.Options boundsOptions() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		return o;
	}

	private BitmapFactory.Options sampledOptions(BitmapFactory.Options bounds) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		int maxW = displayOptions == null ? 0 : displayOptions.getMaxWidth();
		int maxH = displayOptions == null ? 0 : displayOptions.getMaxHeight();
		if (displayOptions != null && displayOptions.isResizeByFixedSize() && getWidth() > 0 && getHeight() > 0) {
			maxW = getWidth();
			maxH = getHeight();
		}
		int sample = 1;
		if (maxW > 0 && maxH > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
			while (bounds.outWidth / (sample * 2) >= maxW && bounds.outHeight / (sample * 2) >= maxH) {
				sample *= 2;
			}
		}
		o.inSampleSize = sample;
		return o;
	}

	private void show(String key, Bitmap decoded, String mimeType) {
		Bitmap shaped = shape(decoded);
		Sketch.with(getContext()).getConfiguration().getMemoryCache().put(key, shaped);
		setImageBitmap(shaped);
		// Every fresh decode is reported as LOCAL, network fetches included, with a null mime type
		// for them; the library reports NETWORK for a downloaded image.
		completed(ImageFrom.LOCAL, mimeType);
	}

	private Bitmap shape(Bitmap src) {
		if (imageShape == ImageShape.RECT) {
			return src;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		if (w <= 0 || h <= 0) {
			return src;
		}
		RectF rect;
		Bitmap out;
		if (imageShape == ImageShape.CIRCLE) {
			int size = Math.min(w, h);
			out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			rect = new RectF(0, 0, size, size);
		} else {
			out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			rect = new RectF(0, 0, w, h);
		}
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		if (imageShape == ImageShape.CIRCLE) {
			// Centre the source under the circle.
			android.graphics.Matrix m = new android.graphics.Matrix();
			m.setTranslate(-(w - rect.width()) / 2f, -(h - rect.height()) / 2f);
			shader.setLocalMatrix(m);
			paint.setShader(shader);
			canvas.drawOval(rect, paint);
		} else {
			paint.setShader(shader);
			float r = cornerRadius();
			canvas.drawRoundRect(rect, r, r, paint);
		}
		return out;
	}

	private void showLoading() {
		int res = displayOptions == null ? 0 : displayOptions.getLoadingImage();
		if (res != 0) {
			setImageResource(res);
		} else {
			setImageDrawable(null);
		}
	}

	private void showFailure() {
		int res = displayOptions == null ? 0 : displayOptions.getFailureImage();
		if (res == 0 && displayOptions != null) {
			res = displayOptions.getLoadingImage();
		}
		if (res != 0) {
			setImageResource(res);
		} else {
			setImageDrawable(null);
		}
	}

	private void completed(ImageFrom from, String mimeType) {
		if (displayListener != null) {
			displayListener.onCompleted(from, mimeType);
		}
	}

	private void failed(FailCause cause) {
		if (displayListener != null) {
			displayListener.onFailed(cause);
		}
	}
}
