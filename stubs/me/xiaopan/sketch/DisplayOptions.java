// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// how an image is shown: the placeholder while loading, the image on failure, the corner radius
// of ROUNDED_RECT shapes and the largest size decoded (given, or the view's own size).
package me.xiaopan.sketch;

public class DisplayOptions {
	private int loadingImage;
	private int failureImage;
	private float cornerRadius;
	private int maxWidth;
	private int maxHeight;
	private boolean resizeByFixedSize;

	public DisplayOptions() {
	}

	/** A copy of another options object. */
	public DisplayOptions(DisplayOptions from) {
		if (from != null) {
			loadingImage = from.loadingImage;
			failureImage = from.failureImage;
			cornerRadius = from.cornerRadius;
			maxWidth = from.maxWidth;
			maxHeight = from.maxHeight;
			resizeByFixedSize = from.resizeByFixedSize;
		}
	}

	/** Drawable resource shown while loading and for uris the stand-in does not load; 0 for none. */
	public DisplayOptions setLoadingImage(int resId) {
		this.loadingImage = resId;
		return this;
	}

	public int getLoadingImage() {
		return loadingImage;
	}

	/** Drawable resource shown when loading fails; 0 falls back to the loading image. */
	public DisplayOptions setFailureImage(int resId) {
		this.failureImage = resId;
		return this;
	}

	public int getFailureImage() {
		return failureImage;
	}

	/** Corner radius in pixels used when the view's shape is ROUNDED_RECT. */
	public DisplayOptions setCornerRadius(float radiusPx) {
		this.cornerRadius = radiusPx;
		return this;
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	/** Largest size decoded; 0 means no limit. */
	public DisplayOptions setMaxSize(int width, int height) {
		this.maxWidth = width;
		this.maxHeight = height;
		return this;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	/** Decode no larger than the view's own size, once the view has one. */
	public DisplayOptions setResizeByFixedSize(boolean resizeByFixedSize) {
		this.resizeByFixedSize = resizeByFixedSize;
		return this;
	}

	public boolean isResizeByFixedSize() {
		return resizeByFixedSize;
	}
}
