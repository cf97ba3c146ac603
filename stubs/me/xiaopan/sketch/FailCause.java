// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// why a display failed, as reported to DisplayListener.onFailed.
package me.xiaopan.sketch;

public enum FailCause {
	/** The uri was null or empty. */
	URI_NULL_OR_EMPTY,
	/** The uri names a source the stand-in does not load. */
	URI_NO_SUPPORT,
	/** The file or resource could not be read or decoded. */
	DECODE_FAIL
}
