/*
 * Body listing family members as BN_FamilyMember entries. list stays null until set.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FamiliesBody extends MedicineBaseModelBody {

	private List<BN_FamilyMember> list;

	public List<BN_FamilyMember> getList() {
		return list;
	}

	public void setList(List<BN_FamilyMember> list) {
		this.list = list;
	}

}
