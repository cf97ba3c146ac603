// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves. The map renderer
// is a device-like part, so this map draws no tiles: it keeps the camera (centre and zoom) and
// tells the camera listener about each move, onCameraChange at once and onCameraChangeFinish
// afterwards on the main thread, as when an animation ends. Markers are kept, not drawn.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MapView view;
	private CameraPosition camera;
	private OnCameraChangeListener cameraListener;
	private boolean myLocationEnabled;
	private final List<Marker> markers = new ArrayList<Marker>();

	AMap(MapView view) {
		this.view = view;
		AMapLocation fix = AMapLocationClient.currentFix();
		camera = CameraPosition.fromLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), 10f);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.cameraListener = listener;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker m = new Marker(options);
		markers.add(m);
		return m;
	}

	/** The markers added and not removed. */
	public List<Marker> getMapScreenMarkers() {
		List<Marker> out = new ArrayList<Marker>();
		for (Marker m : markers) {
			if (!m.isRemoved()) {
				out.add(m);
			}
		}
		return out;
	}

	public void moveCamera(CameraUpdate update) {
		move(update);
	}

	public void animateCamera(CameraUpdate update) {
		move(update);
	}

	private void move(CameraUpdate update) {
		if (update == null) {
			return;
		}
		camera = update.applyTo(camera);
		view.showCamera(camera);
		final CameraPosition now = camera;
		final OnCameraChangeListener l = cameraListener;
		if (l == null) {
			return;
		}
		l.onCameraChange(now);
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onCameraChangeFinish(now);
			}
		});
	}
}
