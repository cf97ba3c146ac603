// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves. The map renderer
// is a device-like part: this view draws no map, only the camera's centre as text, and passes
// the hosting screen's lifecycle calls through without work.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;

public class MapView extends FrameLayout {
	private AMap map;
	private final TextView label;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(0xFFE8E6E1);
		label = new TextView(context);
		label.setTextColor(Color.DKGRAY);
		label.setGravity(Gravity.CENTER);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap(this);
			showCamera(map.getCameraPosition());
		}
		return map;
	}

	void showCamera(CameraPosition camera) {
		if (camera != null && camera.target != null) {
			label.setText(String.format(java.util.Locale.US, "%.5f, %.5f", camera.target.latitude, camera.target.longitude));
		}
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
