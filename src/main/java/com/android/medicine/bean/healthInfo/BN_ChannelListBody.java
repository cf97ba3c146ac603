/*
 * Holds a list of BN_ChannelListBodyData; the getter returns the stored reference, which stays
 * null until setList assigns one.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ChannelListBody extends MedicineBaseModelBody{

	private List<BN_ChannelListBodyData> list;

	public List<BN_ChannelListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_ChannelListBodyData> list) {
		this.list = list;
	}
	
	
}
