package com.android.imageLoaderUtil;

import android.content.Context;

import com.android.application.MApplication;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.SketchImageView;

/**
 * Shows images in SketchImageViews: an http(s) url, a file path or "drawable://<id>", with named
 * (OptionsType) or given display options and a shape. An empty uri shows the placeholder.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(String uri, SketchImageView view, OptionsType optionsType, SketchImageView.ImageShape shape) {
		if (view == null) {
			return;
		}
		view.setDisplayOptions(optionsType);
		show(uri, view, shape);
	}

	/**
	 * As above, decoding the image at most maxWidth pixels wide.
	 */
	public void displayImage(String uri, SketchImageView view, OptionsType optionsType, SketchImageView.ImageShape shape,
			int maxWidth) {
		if (view == null) {
			return;
		}
		view.setDisplayOptions(optionsType);
		if (maxWidth > 0) {
			DisplayOptions limited = new DisplayOptions(view.getDisplayOptions());
			limited.setMaxSize(maxWidth, maxWidth);
			view.setDisplayOptions(limited);
		}
		show(uri, view, shape);
	}

	public void displayImage(String uri, SketchImageView view, DisplayOptions options, SketchImageView.ImageShape shape) {
		if (view == null) {
			return;
		}
		view.setDisplayOptions(options);
		show(uri, view, shape);
	}

	private void show(String uri, SketchImageView view, SketchImageView.ImageShape shape) {
		view.setImageShape(shape);
		view.displayImage(uri);
	}

	public void clearMemoryCache() {
		Context context = MApplication.getContext();
		if (context != null) {
			Sketch.with(context).getConfiguration().getMemoryCache().clear();
		}
	}
}
