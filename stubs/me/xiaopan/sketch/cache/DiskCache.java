// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// its disk cache, a folder under the app's cache dir. The stand-in downloads nothing, so it holds
// only what something else put there; getSize and clear work on the folder as it is.
package me.xiaopan.sketch.cache;

import java.io.File;

public class DiskCache {
	private final File dir;

	public DiskCache(File dir) {
		this.dir = dir;
	}

	/** Bytes held in the cache folder. */
	public long getSize() {
		return sizeOf(dir);
	}

	/** Deletes everything in the cache folder. */
	public synchronized void clear() {
		deleteContents(dir);
	}

	private static long sizeOf(File f) {
		if (f == null || !f.exists()) {
			return 0;
		}
		if (f.isFile()) {
			return f.length();
		}
		long total = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				total += sizeOf(c);
			}
		}
		return total;
	}

	private static void deleteContents(File d) {
		File[] children = d == null ? null : d.listFiles();
		if (children == null) {
			return;
		}
		for (File c : children) {
			if (c.isDirectory()) {
				deleteContents(c);
			}
			c.delete();
		}
	}
}
