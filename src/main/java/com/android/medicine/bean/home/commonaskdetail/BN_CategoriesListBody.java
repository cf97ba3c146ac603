/*
 * Response body carrying the item data list of BN_CategoriesList, stored and returned by reference
 * without copying.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CategoriesListBody extends MedicineBaseModelBody {

	private List<BN_CategoriesListBodyData> list;

	public List<BN_CategoriesListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_CategoriesListBodyData> list) {
		this.list = list;
	}

}
