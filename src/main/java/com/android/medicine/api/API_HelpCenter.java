/*
 * getLastVersion has an empty body, so calling it sends no request.
 */
package com.android.medicine.api;

import com.android.medicine.bean.version.httpParams.HM_Versions;

public class API_HelpCenter {

	/**
	 * 最近的版本（空实现，不发起请求）
	 * @param httpModel
	 */
	public static void getLastVersion(HM_Versions httpModel) {
	}
}
