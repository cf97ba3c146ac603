/*
 * Extends MedicineBaseModelBody with a single expertList of BN_MbrInfoVo. getExpertList returns
 * that same list reference, not a copy.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_YaoshiListBody extends MedicineBaseModelBody {
	public List<BN_MbrInfoVo> expertList;

	public List<BN_MbrInfoVo> getExpertList() {
		return expertList;
	}
}
