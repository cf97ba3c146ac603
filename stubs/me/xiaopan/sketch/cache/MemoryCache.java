// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// its memory cache of decoded bitmaps, keyed by uri and shape.
package me.xiaopan.sketch.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache {
	private final LruCache<String, Bitmap> cache;

	public MemoryCache(int maxBytes) {
		cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				int bytes = value.getRowBytes() * value.getHeight();
				return bytes > 0 ? bytes : 1;
			}
		};
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void clear() {
		cache.evictAll();
	}
}
