/*
 * Response body that adds one list of message items to the base body. getList returns the stored
 * reference, which stays null until assigned.
 */
package com.android.medicine.bean.circle;

import com.android.medicine.bean.healthInfo.zx.BN_MsgListBodyItem;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_HealthInfoBody extends MedicineBaseModelBody {
	public List<BN_MsgListBodyItem> list;

	public List<BN_MsgListBodyItem> getList() {
		return list;
	}
}
