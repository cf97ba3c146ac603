package com.qw.android.activity.drugmanager;

/** Back closes the box form's progress dialog. */
public class DetailMessageHandler extends CancelExitListener {
	public DetailMessageHandler(FamilyMedicalBoxInfoChangeActivity activity) {
	}
}
