package com.android.medicine.h5.ui.activity.product;

import android.os.Bundle;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

/**
 * 商品说明: the H5 product description (page type 2014). isBiz ("Y" by default) tells whether the
 * product is sold by a merchant; it comes with the bundle from the SkipApp plugin.
 */
public class FG_ProductDesc extends FG_WebviewPage {

	protected String isBiz = "Y";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.getString("isBiz") != null) {
			isBiz = bundle.getString("isBiz");
		}
	}
}
