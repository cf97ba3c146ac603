/*
 * Declares no fields of its own; it is only a distinct HttpParamsModel subtype.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_OpenCityList extends HttpParamsModel {
	
	
}
