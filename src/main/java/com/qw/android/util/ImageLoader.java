/*
 * Loads bitmaps for image views through a memory cache, a three-thread pool and, for web
 * addresses, a file cache on external storage. On a memory-cache miss, loadImage with a callback
 * fetches the image, decodes it at the target width, optionally rounds the corners and caches it.
 * It then posts the callback to the main thread. The three-argument loadImage wraps this with a
 * view tag, so reused list rows never receive a stale image. The cache and pool are static, so all
 * instances share them.
 */
package com.qw.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：内存缓存命中时直接返回图片；否则返回 null，在后台读取（本地路径，或先查 SD 卡上的
 * qzapp/images 缓存再下载），按要求宽度缩小、按比例切圆角后在主线程交给回调。
 */
public class ImageLoader {

	/** 图片加载完成（失败时 bitmap 为 null）后在主线程调用 */
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, ImageView imageView, String imageUrl);
	}

	/** 与设置页清除缓存的目录一致 */
	public static final String CACHE_DIR = "/qzapp/images/";

	/**
	 * Sized in bytes: one eighth of the heap limit, measured by each bitmap's byte count, with
	 * least recently used entries evicted first.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * At most three loads run at once; further ones wait in the queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 缓存方式：默认网络图片存到 SD 卡缓存目录；CACHE_NONE 只放内存，下载的文件读完即删 */
	public static final int CACHE_DISK = 1;
	public static final int CACHE_NONE = 0;

	/** 未指定宽度时的解码上限：屏幕宽度（无 Context 时不限） */
	private final int screenWidth;
	private final int cacheMode;

	public ImageLoader(Context context) {
		this(context, CACHE_DISK);
	}

	public ImageLoader(Context context, int cacheMode) {
		screenWidth = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
		this.cacheMode = cacheMode;
	}

	/**
	 * @param round 是否切圆角
	 * @param roundRatio 圆角半径占短边的比例（0.5 为圆形）
	 * @param width 目标宽度，0 为原图
	 * @return 内存中已有的图片，没有时返回 null 并在加载后回调
	 */
	public Bitmap loadImage(final String url, final ImageView imageView, final boolean round, final float roundRatio,
			final int width, final ImageCallback callback) {
		if (url == null || url.length() == 0) {
			return null;
		}
		// The key holds every option, so the same address at another width or rounding is fetched
		// and cached separately.
		final String key = url + "|" + round + "|" + roundRatio + "|" + width;
		Bitmap cached = memoryCache.get(key);
		// A hit returns synchronously and the callback is not called.
		if (cached != null) {
			return cached;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = fetch(url, width > 0 ? width : screenWidth);
				if (bitmap != null && round) {
					bitmap = BitmapUtil.toRoundCorner(bitmap, roundRatio);
				}
				final Bitmap result = bitmap;
				// Failures are not cached, so a later call tries again.
				if (result != null) {
					memoryCache.put(key, result);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoaded(result, imageView, url);
						}
					}
				});
			}
		});
		return null;
	}

	public Bitmap loadBitmap(String url, ImageView imageView, boolean round, float roundRatio, int width,
			ImageCallback callback) {
		return loadImage(url, imageView, round, roundRatio, width, callback);
	}

	public Bitmap load(String url, ImageView imageView, boolean round, float roundRatio, int width,
			ImageCallback callback) {
		return loadImage(url, imageView, round, roundRatio, width, callback);
	}

	/**
	 * 直接显示到 imageView（round 时为圆形）。列表复用 view 时，只有仍对应该地址的 view 会被设置。
	 */
	public void loadImage(String url, ImageView imageView, boolean round) {
		// The tag is set before loading so the callback can tell whether the view was rebound to
		// another address in the meantime.
		imageView.setTag(url);
		// Width 0 makes the worker decode against screenWidth.
		Bitmap cached = loadImage(url, imageView, round, 0.5f, 0, new ImageCallback() {
			@Override
			public void imageLoaded(Bitmap bitmap, ImageView view, String imageUrl) {
				if (bitmap != null && imageUrl.equals(view.getTag())) {
					view.setImageBitmap(bitmap);
				}
			}
		});
		// A cache hit skips the callback, so the image is set here.
		if (cached != null) {
			imageView.setImageBitmap(cached);
		}
	}

	public void display(String url, ImageView imageView, boolean round) {
		loadImage(url, imageView, round);
	}

	public void displayImage(String url, ImageView imageView, boolean round) {
		loadImage(url, imageView, round);
	}

	private static File cacheFile(String url) {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CACHE_DIR);
		// The name is the hex hash plus the length; for example, hash 255 and length 30 give
		// "ff_30", so same-hash addresses of different lengths get separate files.
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	/** 本地文件直接解码；网络图片先查 SD 卡缓存，没有再下载（不缓存时读完即删） */
	private Bitmap fetch(String url, int width) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return BitmapUtil.decodeFile(url, width, 0);
		}
		File file = cacheFile(url);
		if (cacheMode == CACHE_NONE) {
			// The .once suffix keeps this mode's temporary download apart from the shared
			// disk-cache file.
			file = new File(file.getPath() + ".once");
		}
		// An existing file is decoded without downloading again.
		if (!file.exists() && !download(url, file)) {
			return null;
		}
		Bitmap bitmap = BitmapUtil.decodeFile(file.getAbsolutePath(), width, 0);
		if (cacheMode == CACHE_NONE) {
			file.delete();
		}
		return bitmap;
	}

	private static boolean download(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			file.getParentFile().mkdirs();
			// Data goes to a .tmp file and is renamed only when complete, so an interrupted
			// download is never taken for a cached image.
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return tmp.renameTo(file);
		} catch (Exception e) {
			Logger.e("ImageLoader", "load " + url + " failed: " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
