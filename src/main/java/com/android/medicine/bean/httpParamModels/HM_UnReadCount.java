/*
 * HttpParamsModel holding one int count, set through its constructor or the public field.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_UnReadCount extends HttpParamsModel {
	public int count;

	public HM_UnReadCount(int count) {
		this.count = count;
	}
}
