/*
 * Runs the start-up steps in order: version, update check, update flag, refresh.
 */
package com.qw.android.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qw.android.download.UpdateManager;

/** At start: records the installed version in appConfig, checks quietly for an update, then refreshes. */
public class StartUpRunnable implements Runnable {
	private final QZAPPApplication app;

	public StartUpRunnable(QZAPPApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			app.appConfig.setVersionName(info.versionName);
			app.appConfig.setVersionCode(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version fields keep their earlier values and the
			// update check still runs.
			e.printStackTrace();
		}
		UpdateManager.getInstance().checkUpdate(app, true);
		// Reads the static flag right after checkUpdate returns, so only a value set by then
		// counts.
		app.setUpdateAvailable(UpdateManager.hasNewVersion);
		app.postRefreshMessage();
	}
}
