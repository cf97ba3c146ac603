package com.qw.android.activity.drugmanager;

/** Back closes the box form's progress dialog. */
public class CollectClickListener extends CancelExitListener {
	public CollectClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
	}
}
