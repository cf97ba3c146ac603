/*
 * Wraps the disease search reply as one list of disease entries, the same element type that
 * diseaseList uses in the combined search body.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 疾病
 *
 */
public class BN_DiscoverSearchDiseaseBody extends MedicineBaseModelBody {
	private List<BN_DiscoverSearchDiseaseBodyList> list;

	public List<BN_DiscoverSearchDiseaseBodyList> getList() {
		return list;
	}

	public void setList(List<BN_DiscoverSearchDiseaseBodyList> list) {
		this.list = list;
	}

	
}
