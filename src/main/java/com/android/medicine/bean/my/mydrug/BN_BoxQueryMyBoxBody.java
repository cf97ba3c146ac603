/*
 * Pairs a list of BN_BoxDetailBody entries with pageSum, an int that reads 0 when unset.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BoxQueryMyBoxBody extends MedicineBaseModelBody {
	public int pageSum;
	public List<BN_BoxDetailBody> list;

	public int getPageSum() {
		return pageSum;
	}

	public List<BN_BoxDetailBody> getList() {
		return list;
	}
}
