/*
 * Paged body extending MedicineBaseModelBody: an int pageSum and a list of BN_SimilarDrugsList,
 * both returned as stored.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_SimilarDrugsBody extends MedicineBaseModelBody {
	public int pageSum;
	public List<BN_SimilarDrugsList> list;

	public int getPageSum() {
		return pageSum;
	}

	public List<BN_SimilarDrugsList> getList() {
		return list;
	}
}
