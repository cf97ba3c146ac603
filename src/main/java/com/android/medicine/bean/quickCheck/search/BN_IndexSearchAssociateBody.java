/*
 * Body for associate suggestions; its list holds BN_IndexSearchAssociateBodyList items, each of
 * which is itself a body type.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_IndexSearchAssociateBody extends MedicineBaseModelBody {
	private List<BN_IndexSearchAssociateBodyList> list;

	public List<BN_IndexSearchAssociateBodyList> getList() {
		return list;
	}

	public void setList(List<BN_IndexSearchAssociateBodyList> list) {
		this.list = list;
	}
	
}
