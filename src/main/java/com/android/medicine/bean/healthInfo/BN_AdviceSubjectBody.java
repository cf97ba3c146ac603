/*
 * Holds a list of BN_DisvionVO items; the field starts null, so getList returns null until setList
 * is called.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AdviceSubjectBody extends MedicineBaseModelBody{

	private List<BN_DisvionVO> list;

	public List<BN_DisvionVO> getList() {
		return list;
	}

	public void setList(List<BN_DisvionVO> list) {
		this.list = list;
	}
	
	
}
