/*
 * Extends HttpParamsModel with one url string, set through the constructor or the public field.
 */
package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

public class HM_GetShortUrl extends HttpParamsModel {
	public String url;

	public HM_GetShortUrl(String url) {
		this.url = url;
	}
}
