/*
 * Serializable wrapper around a single list of BN_DrugClassify, read and written through
 * getDrugClassifies and setDrugClassifies. The list is null until it is set.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_DrugClassifySerializableList implements Serializable {
	private List<BN_DrugClassify> mDrugClassifies;

	public List<BN_DrugClassify> getDrugClassifies() {
		return mDrugClassifies;
	}

	public void setDrugClassifies(List<BN_DrugClassify> mDrugClassifies) {
		this.mDrugClassifies = mDrugClassifies;
	}

	
}
