/*
 * Displays the activity_coupon_info layout; everything else comes from BaseActivity.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

public class CouponInfoActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_info);
	}
	
}
