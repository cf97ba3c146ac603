/*
 * Application-wide singleton that asks the server for the latest version and, on a manual check,
 * tells the user the app is current when isUpdate is false.
 */
package com.android.medicine.upgrade;

import android.content.Context;

import com.android.medicine.api.API_HelpCenter;
import com.android.medicine.bean.version.httpParams.HM_Versions;
import com.android.toast.ToastUtil;
import com.qw.android.R;

/**
 * 检查新版本。没有应用市场可问，所以 isUpdate 一直为 false（已是最新版本）。
 */
public class UpdateManager {
	/**
	 * 有新版本可以升级
	 */
	public static boolean isUpdate = false;

	private static UpdateManager updateManager;
	private Context context;

	private UpdateManager(Context context) {
		// Keeps the application context, so the static instance holds no activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized UpdateManager getUpdateManager(Context context) {
		if (updateManager == null) {
			updateManager = new UpdateManager(context);
		}
		return updateManager;
	}

	/**
	 * @param isShowMsg 手动检查时为 true：已是最新版本时提示
	 */
	public void checkAppUpdate(boolean isShowMsg) {
		API_HelpCenter.getLastVersion(new HM_Versions());
		// The toast follows isUpdate as it stands right after the request is made.
		if (isShowMsg && !isUpdate) {
			ToastUtil.toast(context, R.string.update_newest);
		}
	}
}
