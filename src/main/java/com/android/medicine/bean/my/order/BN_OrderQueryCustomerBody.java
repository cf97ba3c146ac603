/*
 * Pairs a list of BN_OrderQueryCustomerBodyList rows with pageSum, an int that reads 0 when unset.
 * The list getter returns the stored reference.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_OrderQueryCustomerBody extends MedicineBaseModelBody {
	public List<BN_OrderQueryCustomerBodyList> list;
	public int pageSum;

	public List<BN_OrderQueryCustomerBodyList> getList() {
		return list;
	}

	public int getPageSum() {
		return pageSum;
	}
}
