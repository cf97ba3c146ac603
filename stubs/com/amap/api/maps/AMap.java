// Stand-in for the AMap map SDK (com.amap.api.maps), which no registry serves. The map renderer
// is a device-like part, so this map draws no tiles: it keeps the camera (centre and zoom) and
// tells the camera listener about each move, onCameraChange at once and onCameraChangeFinish
// afterwards on the main thread, as when an animation ends. Markers are kept, not drawn. The map
// counts as loaded at once (onMapLoaded follows on the main thread); with the my-location layer
// enabled it activates the location source and keeps the fixes it reports. Taps on the map,
// markers and info windows cannot happen, as nothing is drawn: their listeners are only kept.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface InfoWindowAdapter {
		android.view.View getInfoWindow(Marker marker);

		android.view.View getInfoContents(Marker marker);
	}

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
	private LocationSource locationSource;
	private android.location.Location myLocation;
	private MyLocationStyle myLocationStyle;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private InfoWindowAdapter infoWindowAdapter;

	AMap(MapView view) {
		this.view = view;
		AMapLocation fix = AMapLocationClient.currentFix();
		camera = CameraPosition.fromLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), 10f);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled != myLocationEnabled && locationSource != null) {
			activate(enabled);
		}
		myLocationEnabled = enabled;
	}

	public void setLocationSource(LocationSource source) {
		if (myLocationEnabled && locationSource != null) {
			activate(false);
		}
		locationSource = source;
		if (myLocationEnabled && source != null) {
			activate(true);
		}
	}

	private void activate(boolean on) {
		if (!on) {
			locationSource.deactivate();
			return;
		}
		locationSource.activate(new LocationSource.OnLocationChangedListener() {
			@Override
			public void onLocationChanged(android.location.Location location) {
				myLocation = location;
			}
		});
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMapLoaded();
			}
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Removes every marker. */
	public void clear() {
		for (Marker m : markers) {
			m.remove();
		}
		markers.clear();
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight());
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
