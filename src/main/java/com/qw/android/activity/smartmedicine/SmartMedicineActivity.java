package com.qw.android.activity.smartmedicine;

import android.os.Bundle;

import com.qw.android.activity.quickcheck.PharmacyMapActivity;

/**
 * The earlier home screen, opened over the tabs (and after a free question is sent). Its pharmacies
 * entry opens the map; opened for a result, it answers resultCode so the ask flow behind it closes.
 */
public class SmartMedicineActivity extends NewSmartMedicineActivity {
	public static int resultCode = 224;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getCallingActivity() != null) {
			setResult(resultCode);
		}
	}

	@Override
	protected Class<?> pharmacyScreen() {
		return PharmacyMapActivity.class;
	}
}
