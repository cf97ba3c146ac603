/*
 * Response body of the expert chat session query, holding its session rows as P2PMsgListInfo
 * objects alongside the fields MedicineBaseModelBody supplies.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;

import java.util.List;

/** Answer of the expert chat session query. */
public class BN_GetAllSessionBody extends MedicineBaseModelBody {

	/**
	 * Stays null until setSessions is called, because nothing here creates an empty list, so check
	 * for null before iterating.
	 */
	private List<P2PMsgListInfo> sessions;

	public List<P2PMsgListInfo> getSessions() {
		return sessions;
	}

	public void setSessions(List<P2PMsgListInfo> sessions) {
		this.sessions = sessions;
	}
}
