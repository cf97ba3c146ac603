/*
 * Response body that adds a list of BN_PreferentialDrugTag entries to the fields inherited from
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 根据TagCode查询平台优惠活动列表
 *
 */
public class BN_PreferentialDrugTagBody extends MedicineBaseModelBody {

	/**
	 * 标签
	 */
	private List<BN_PreferentialDrugTag> list;

	/**
	 * Returns the stored list reference itself, or null if no list has been set.
	 */
	public List<BN_PreferentialDrugTag> getList() {
		return list;
	}

	public void setList(List<BN_PreferentialDrugTag> list) {
		this.list = list;
	}
	

}
