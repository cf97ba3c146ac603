/*
 * Extends the shared body with the chat session fields, the store fields and a message list. Each
 * field has a plain getter and setter, and nothing is validated.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;
import java.util.List;

/** Answer of the pharmacy chat query: the session and its messages. */
public class BN_P2PMessageUserBody extends MedicineBaseModelBody {

	/**
	 * A primitive long, so it reads 0 when never set rather than null.
	 */
	private long sessionId;
	private String branchId;
	private String branchName;
	private String branchLogo;
	private String pharContact;
	/**
	 * Messages of the session; this is null, not empty, when never set.
	 */
	private List<Messages> details;

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public void setBranchLogo(String branchLogo) {
		this.branchLogo = branchLogo;
	}

	public String getPharContact() {
		return pharContact;
	}

	public void setPharContact(String pharContact) {
		this.pharContact = pharContact;
	}

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}

}
