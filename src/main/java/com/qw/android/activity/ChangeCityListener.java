package com.qw.android.activity;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.qw.android.util.DialogUtil;

/** Switches the selected city to the located one and tells the page. */
public class ChangeCityListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final AMapLocation location;

	public ChangeCityListener(BaseActivity activity, AMapLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		activity.saveLocationInfo(BaseActivity.LocationSaveMode.SAVE_ALL, "" + location.getLatitude(),
				"" + location.getLongitude(), activity.city, activity.locationDesc, location.getCity(),
				location.getProvince());
		if (activity.resultHandler != null) {
			activity.resultHandler.sendEmptyMessage(BaseActivity.MSG_LOCATION_UPDATED);
		}
	}
}
