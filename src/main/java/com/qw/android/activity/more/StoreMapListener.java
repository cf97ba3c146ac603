package com.qw.android.activity.more;

/** Redraws the map's layers once it has moved to a new centre. */
public class StoreMapListener implements com.baidu.mapapi.map.g_2 {
	private final QZStoreMapActivity activity;

	public StoreMapListener(QZStoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (activity.mapView != null) {
			activity.mapView.u();
		}
	}
}
