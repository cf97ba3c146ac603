/*
 * Extends the shared body, so apiStatus, apiMessage and the paging fields are parsed beside these
 * consult fields. Every field has a plain getter and setter, and none is checked.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;
import java.util.List;

/** Answer of the consult detail query: the consult state and its messages. */
public class BN_MessageDetailBody extends MedicineBaseModelBody {

	private String consultId;
	private String branchId;
	private String pharShortName;
	private String pharAvatarUrl;
	/**
	 * consultStatus and isSpred are raw ints passed through as received, and they read 0 until
	 * set.
	 */
	private int consultStatus;
	private String consultMessage;
	private int isSpred;
	/**
	 * Primitive boolean, so it reads false until set.
	 */
	private boolean evaluated;
	/**
	 * Messages of the consult; this stays null, not empty, when never set, so readers should check
	 * it before iterating.
	 */
	private List<Messages> details;

	public String getConsultId() {
		return consultId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	public String getPharAvatarUrl() {
		return pharAvatarUrl;
	}

	public void setPharAvatarUrl(String pharAvatarUrl) {
		this.pharAvatarUrl = pharAvatarUrl;
	}

	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	public String getConsultMessage() {
		return consultMessage;
	}

	public void setConsultMessage(String consultMessage) {
		this.consultMessage = consultMessage;
	}

	public int getIsSpred() {
		return isSpred;
	}

	public void setIsSpred(int isSpred) {
		this.isSpred = isSpred;
	}

	public boolean isEvaluated() {
		return evaluated;
	}

	public void setEvaluated(boolean evaluated) {
		this.evaluated = evaluated;
	}

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}

}
