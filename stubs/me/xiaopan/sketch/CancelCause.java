// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// why a display was cancelled, as reported to DisplayListener.onCanceled.
package me.xiaopan.sketch;

public enum CancelCause {
	/** Cancelled by the caller. */
	NORMAL,
	/** A newer display on the same view replaced this one. */
	BE_REPLACED
}
