/*
 * Adds a list of BN_QueryMemberMedicinesInfo entries to MedicineBaseModelBody. The class is
 * Serializable with a fixed serialVersionUID.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_QueryMemberMedicinesBody extends MedicineBaseModelBody implements Serializable {
	private static final long serialVersionUID = -3586321755728486554L;
	private List<BN_QueryMemberMedicinesInfo> list;

	/**
	 * Hands back the stored list reference, so edits through it alter this body. It is null until
	 * setList assigns a list.
	 */
	public List<BN_QueryMemberMedicinesInfo> getList() {
		return list;
	}

	public void setList(List<BN_QueryMemberMedicinesInfo> list) {
		this.list = list;
	}
	
}
