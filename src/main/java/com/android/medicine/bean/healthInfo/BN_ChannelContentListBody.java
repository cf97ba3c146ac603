/*
 * Holds a list of BN_ChannelContentListBodyData; getList returns the stored list reference, which
 * is null until setList is called.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ChannelContentListBody extends MedicineBaseModelBody{

	private List<BN_ChannelContentListBodyData> list;

	public List<BN_ChannelContentListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_ChannelContentListBodyData> list) {
		this.list = list;
	}
	
	
}
