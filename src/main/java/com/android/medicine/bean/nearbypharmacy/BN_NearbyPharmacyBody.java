/*
 * Holds a list of BN_Pharmacy entries and an int dataStatus code on top of MedicineBaseModelBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @功能描述 附近药房列表body
 */
public class BN_NearbyPharmacyBody extends MedicineBaseModelBody {

	private List<BN_Pharmacy> list;
	/**
	 * An unset status reads as 0, the same value the note gives for not yet reviewed, so an absent
	 * status cannot be told apart from that state.
	 */
	private int dataStatus;// 0：未审核，1：审核通过，2：审核拒绝，3：已删除, 4，重复提交。
	public List<BN_Pharmacy> getList() {
		return list;
	}

	public void setList(List<BN_Pharmacy> list) {
		this.list = list;
	}

	public int getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}
}
