/*
 * Body of a message list response. It keeps BN_MsgListBodyItem entries in the order they were set,
 * and list is null, not empty, when never set.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MsgListBody extends MedicineBaseModelBody {

	private List<BN_MsgListBodyItem> list;

	public List<BN_MsgListBodyItem> getList() {
		return list;
	}

	public void setList(List<BN_MsgListBodyItem> list) {
		this.list = list;
	}
}
