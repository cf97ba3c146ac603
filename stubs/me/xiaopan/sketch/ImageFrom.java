// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// where a displayed image came from, as reported to DisplayListener.onCompleted.
package me.xiaopan.sketch;

public enum ImageFrom {
	MEMORY_CACHE,
	DISK_CACHE,
	NETWORK,
	LOCAL
}
