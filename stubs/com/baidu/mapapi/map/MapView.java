// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), which no registry
// serves. It draws no map tiles: its children are a blank map surface, the map logo and the zoom
// controls (child 2, as in the SDK), followed by any views the screen places at map points.
// The one-letter methods are the SDK's shrunk names that the older code calls: a(boolean) shows
// the zoom controls, s() is the controller, v() the overlays, u() redraws, a(manager, listener)
// registers the move listener, a()/b() pause/resume and x() destroys.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

import geo.GeoPoint;
import map.MapManager;

public class MapView extends FrameLayout {

	/** Places a child at a map point, offset by x/y pixels and aligned by the given gravity. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public final GeoPoint point;
		public final int x;
		public final int y;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height, alignment);
			this.point = point;
			this.x = x;
			this.y = y;
		}
	}

	private final ZoomControls zoomControls;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final l_2 controller = new l_2(this);
	private g_2 listener;
	private boolean paused;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView logo = new TextView(context);
		logo.setText("Baidu");
		addView(logo);
		zoomControls = new ZoomControls(context);
		zoomControls.setVisibility(GONE);
		zoomControls.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.c(controller.getZoom() + 1);
			}
		});
		zoomControls.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.c(controller.getZoom() - 1);
			}
		});
		addView(zoomControls);
	}

	public void a(boolean showZoomControls) {
		zoomControls.setVisibility(showZoomControls ? VISIBLE : GONE);
	}

	public l_2 s() {
		return controller;
	}

	public List<Overlay> v() {
		return overlays;
	}

	public void u() {
		if (!paused) {
			invalidate();
		}
	}

	public void a(MapManager manager, g_2 listener) {
		this.listener = listener;
	}

	void mapMoved() {
		if (listener != null) {
			listener.a();
		}
	}

	public void a() {
		paused = true;
	}

	public void b() {
		paused = false;
		u();
	}

	public void x() {
		overlays.clear();
		listener = null;
		removeAllViews();
	}
}
