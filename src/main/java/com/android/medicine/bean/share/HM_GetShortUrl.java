package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

public class HM_GetShortUrl extends HttpParamsModel {
	public String xlTargetUrl;

	public HM_GetShortUrl(String xlTargetUrl) {
		this.xlTargetUrl = xlTargetUrl;
	}

	public HM_GetShortUrl() {
	}
}
