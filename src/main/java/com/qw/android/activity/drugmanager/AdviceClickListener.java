package com.qw.android.activity.drugmanager;

import com.qw.android.util.FamilySelectListener;

/** The family member picked from the list fills the box form. */
public class AdviceClickListener implements FamilySelectListener {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public AdviceClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFamilySelected(int position) {
		activity.nameDialog.dismiss();
		activity.selectedMember = activity.memberList.get(position);
		activity.fillFormFromMember(position);
	}
}
