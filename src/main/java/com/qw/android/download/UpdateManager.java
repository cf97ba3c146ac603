package com.qw.android.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Compares the update described in the "QzAppInfo" preferences (versionCode_v, versionName_v,
 * updateLog_v, the keys NotificationService downloads from) with the installed version.
 */
public class UpdateManager {
	public static boolean hasNewVersion = false;
	private static UpdateManager instance;

	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/** Sets hasNewVersion; with a newer version it offers the download (forced ones start at once unless silent). */
	public void checkUpdate(final Context context, boolean silent) {
		SharedPreferences sp = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		int installed = 0;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		hasNewVersion = sp.getInt("versionCode_v", 0) > installed;
		if (!hasNewVersion || silent) {
			return;
		}
		final Intent download = new Intent(context, NotificationService.class);
		if (sp.getInt("updateInstall_v", 0) == 1) {
			context.startService(download);
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本 " + sp.getString("versionName_v", ""))
				.setMessage(sp.getString("updateLog_v", "")).setNegativeButton("以后再说", null)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startService(download);
					}
				}).show();
	}
}
