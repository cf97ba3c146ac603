/*
 * Sends the password-change and logout requests through HttpFactory's generic doHttpTask call,
 * with a null context and a new response bean for each.
 */
package com.android.medicine.api;

import com.android.medicine.bean.my.set.BN_Logout;
import com.android.medicine.bean.my.set.BN_ModifyPassword;
import com.android.medicine.bean.my.set.HM_Logout;
import com.android.medicine.bean.my.set.HM_ModifyPassword;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Set {
	
	public static void ModifyPassword(HM_ModifyPassword httpParamsModelPost) {
		// Sent as a PUT. The boolean true sits in the position where API_Spm passes its isSendHttp
		// flag.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/updatePassword", httpParamsModelPost, new BN_ModifyPassword(),
		true, HttpType.PUT);
	}
	
	public static void Logout(HM_Logout httpParamsModelPost) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/logout", httpParamsModelPost, new BN_Logout(),
		true, HttpType.POST_KEY_VALUE);
	}
}
