/*
 * Extends the shared body with the server's detail id, creation time and session id; createTime is
 * kept as the received string and is not parsed.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/** Answer of sending a chat message: the stored id and time. */
public class BN_SendMessageBody extends MedicineBaseModelBody {

	private String detailId;
	private String createTime;
	/**
	 * A primitive long, so it reads 0 when never set.
	 */
	private long sessionId;

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

}
