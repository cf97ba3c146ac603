/*
 * Response body that wraps a list of BN_DrugClassify under the name list. The list is null until
 * setList is called.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ProductClassifyBody  extends MedicineBaseModelBody{
	
	private List<BN_DrugClassify> list;

	public List<BN_DrugClassify> getList() {
		return list;
	}

	public void setList(List<BN_DrugClassify> list) {
		this.list = list;
	}

}
