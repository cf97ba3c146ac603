// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// the loader's settings, here only its caches.
package me.xiaopan.sketch;

import android.content.Context;

import java.io.File;

import me.xiaopan.sketch.cache.DiskCache;
import me.xiaopan.sketch.cache.MemoryCache;

public class Configuration {
	private final DiskCache diskCache;
	private final MemoryCache memoryCache;

	Configuration(Context context) {
		File dir = new File(context.getCacheDir(), "sketch");
		dir.mkdirs();
		diskCache = new DiskCache(dir);
		long max = Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new MemoryCache((int) Math.min(Integer.MAX_VALUE, max));
	}

	public DiskCache getDiskCache() {
		return diskCache;
	}

	public MemoryCache getMemoryCache() {
		return memoryCache;
	}
}
