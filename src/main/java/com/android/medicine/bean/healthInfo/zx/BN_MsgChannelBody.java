/*
 * Response body with two channel lists, list and listNoAdd, both returned by reference and null
 * until assigned.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_MsgChannelBody extends MedicineBaseModelBody {
	public List<ChannelItem> list;
	public List<ChannelItem> listNoAdd;

	public List<ChannelItem> getList() {
		return list;
	}

	public List<ChannelItem> getListNoAdd() {
		return listNoAdd;
	}
}
