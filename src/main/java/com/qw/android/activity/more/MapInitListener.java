package com.qw.android.activity.more;

import map.MapManager;

/** Tells the user when the map engine has no network or refuses the key. */
public class MapInitListener implements MapManager.InitListener {
	private final QZStoreMapActivity activity;

	public MapInitListener(QZStoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetNetworkState(int error) {
		if (error != 0) {
			activity.showShortToast("您的网络出错啦！");
		}
	}

	@Override
	public void onGetPermissionState(int error) {
		if (error != 0) {
			activity.showShortToast("地图授权失败，请检查授权Key");
		}
	}
}
