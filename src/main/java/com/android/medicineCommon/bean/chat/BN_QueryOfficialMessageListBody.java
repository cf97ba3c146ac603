/*
 * Adds the message list to the shared apiStatus, apiMessage and paging fields; the list stays null
 * when never set.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/** Answer of the official message query. */
public class BN_QueryOfficialMessageListBody extends MedicineBaseModelBody {

	private List<BN_QueryOfficialMessageInfo> list;

	public List<BN_QueryOfficialMessageInfo> getList() {
		return list;
	}

	public void setList(List<BN_QueryOfficialMessageInfo> list) {
		this.list = list;
	}

}
