/*
 * Adds to MedicineBaseModelBody a list of BN_QueryFamilyMembersInfo entries and is Serializable
 * under a fixed serialVersionUID.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_QueryFamilyMembersBody extends MedicineBaseModelBody implements Serializable{
	private static final long serialVersionUID = 2955621467991739383L;
	private List<BN_QueryFamilyMembersInfo> list;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this body. It
	 * is null until setList runs.
	 */
	public List<BN_QueryFamilyMembersInfo> getList() {
		return list;
	}

	public void setList(List<BN_QueryFamilyMembersInfo> list) {
		this.list = list;
	}
	
}
