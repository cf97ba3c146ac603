/*
 * Serializable response body that holds a list of BN_DiseaseInfo. The list starts as an empty
 * ArrayList, so it stays non-null unless setList(null) is called.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_RegimenBody extends MedicineBaseModelBody implements Serializable {

	private List<BN_DiseaseInfo> list = new ArrayList<BN_DiseaseInfo>();

	public List<BN_DiseaseInfo> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseInfo> list) {
		this.list = list;
	}
}
