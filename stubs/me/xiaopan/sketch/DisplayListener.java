// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// the callbacks a SketchImageView gives while it displays an image.
package me.xiaopan.sketch;

public interface DisplayListener {
	void onStarted();

	void onCompleted(ImageFrom imageFrom, String mimeType);

	void onFailed(FailCause failCause);

	void onCanceled(CancelCause cancelCause);
}
