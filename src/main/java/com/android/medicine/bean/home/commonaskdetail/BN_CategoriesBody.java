/*
 * Response body holding the category list carried by BN_Categories; the setter stores the same
 * list reference that the getter returns.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CategoriesBody extends MedicineBaseModelBody {

	private List<BN_CategoriesBodyList> list;

	public List<BN_CategoriesBodyList> getList() {
		return list;
	}

	public void setList(List<BN_CategoriesBodyList> list) {
		this.list = list;
	}

}
