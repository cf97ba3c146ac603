/*
 * Wraps a list of BranchVo entries. The getter returns the stored list, or null if it was never
 * set.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_ShippingGoodsBranchBody extends MedicineBaseModelBody {
	public List<BranchVo> branchVoList;

	public List<BranchVo> getBranchVoList() {
		return branchVoList;
	}
}
