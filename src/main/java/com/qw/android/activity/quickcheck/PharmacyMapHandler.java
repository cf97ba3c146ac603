package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/**
 * 1: marks the pharmacies on the map and lists them (with a fix, zooming then searches again); 2: there are none;
 * 2012: no fix in time, the default pharmacies load.
 */
public class PharmacyMapHandler extends Handler {
	private final PharmacyMapActivity activity;

	public PharmacyMapHandler(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 1:
			activity.locationReceived = activity.currentLocation == null;
			activity.aMap.clear();
			activity.addMarkers();
			activity.storeAdapter.setData(activity.pharmacies);
			activity.storeAdapter.notifyDataSetChanged();
			break;
		case 2:
			activity.locationReceived = activity.currentLocation == null;
			activity.showNoDataToast();
			break;
		case 2012:
			if (activity.checkNetworkConnected()) {
				new Thread(new PharmacyFetchTask(activity)).start();
			}
			break;
		default:
			break;
		}
	}
}
