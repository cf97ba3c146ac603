package com.android.medicine.utils.application;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;

/**
 * The program's Application is MedicineApplication; this name only hands it out to the callers
 * that ask for the application instance under this name (api.API_Factory).
 */
public final class QZAPPApplication {

	private QZAPPApplication() {
	}

	public static MedicineApplication getInstance() {
		return (MedicineApplication) MApplication.getContext();
	}
}
