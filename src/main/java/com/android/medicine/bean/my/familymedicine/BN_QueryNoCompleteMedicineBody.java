/*
 * Adds a list of BN_QueryNoCompleteMedicineInfo entries to MedicineBaseModelBody. The class is
 * Serializable with a fixed serialVersionUID.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_QueryNoCompleteMedicineBody extends MedicineBaseModelBody implements Serializable {
	private static final long serialVersionUID = 2955621467991739383L;
	private List<BN_QueryNoCompleteMedicineInfo> list;

	/**
	 * Returns the stored list reference rather than a copy, so callers share it with this body. It
	 * is null until setList runs.
	 */
	public List<BN_QueryNoCompleteMedicineInfo> getList() {
		return list;
	}

	public void setList(List<BN_QueryNoCompleteMedicineInfo> list) {
		this.list = list;
	}
	
}
