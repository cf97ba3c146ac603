/*
 * Response body of the circle message query, holding its messages as a list of BN_QZMsgInfo on top
 * of the fields MedicineBaseModelBody supplies.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/** Answer of the circle message query. */
public class BN_QZMsgBody extends MedicineBaseModelBody {

	/**
	 * Null until setMsglist is called, so an answer without messages may leave it null rather than
	 * empty.
	 */
	private List<BN_QZMsgInfo> msglist;

	public List<BN_QZMsgInfo> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<BN_QZMsgInfo> msglist) {
		this.msglist = msglist;
	}

}
