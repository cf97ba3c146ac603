package com.qw.android.activity.drugmanager;

/** Back closes the box form's progress dialog. */
public class DetailBitmapCallback extends CancelExitListener {
	public DetailBitmapCallback(FamilyMedicalBoxInfoChangeActivity activity) {
	}
}
