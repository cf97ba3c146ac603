/*
 * Eagerly created singleton. Its check method passes the context and the silent flag unchanged to
 * UpdateManager's checkUpdate.
 */
package com.qw.android.util;

import android.content.Context;

import com.qw.android.download.UpdateManager;

/**
 * 首页每天一次的版本检查，由 UpdateManager 完成。
 */
public class UpdateChecker {

	private static final UpdateChecker instance = new UpdateChecker();

	public static UpdateChecker getInstance() {
		return instance;
	}

	/** silent 为真时只记下有无新版本，不弹框 */
	public void check(Context context, boolean silent) {
		UpdateManager.getInstance().checkUpdate(context, silent);
	}
}
