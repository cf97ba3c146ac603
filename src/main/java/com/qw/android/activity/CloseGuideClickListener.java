package com.qw.android.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * The close button of the last guide page: stores the installed versionCode, so FirstActivity
 * shows the guide only after the next upgrade, and returns to FirstActivity.
 */
public class CloseGuideClickListener implements View.OnClickListener {

	public CloseGuideClickListener(PagerAdapter adapter) {
	}

	@Override
	public void onClick(View v) {
		GuideActivity activity = (GuideActivity) v.getContext();
		try {
			int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			activity.infoPrefs.edit().putInt("saveVersionCode", versionCode).commit();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
