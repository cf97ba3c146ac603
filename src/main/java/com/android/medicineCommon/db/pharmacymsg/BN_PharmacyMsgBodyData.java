/*
 * Serializable bean for one stored chat session with a pharmacy, mapped column by column through
 * BN_PharmacyMsgBodyDataDao by field name. PharmacyMsgManager finds a stored row by passportId
 * plus sessionId and reuses its id to overwrite it. A new object starts with pharType and
 * unreadCounts at 0 and all other fields null.
 */
package com.android.medicineCommon.db.pharmacymsg;

import java.io.Serializable;

/** A private chat session with a pharmacy. */
public class BN_PharmacyMsgBodyData implements Serializable {

	/**
	 * Row key in column _id; null means a new row on insert.
	 */
	private Long id;
	/**
	 * Session number; with passportId it identifies the row that saveSession replaces.
	 */
	private Long sessionId;
	private String passportId;
	private String branchId;
	private String branchShortName;
	private String pharAvatarUrl;
	private Integer pharType = 0;
	private String content;
	private String formatShowTime;
	/**
	 * Set back to 0 for all of a passport's sessions by PharmacyMsgManager.setAllRead.
	 */
	private Integer unreadCounts = 0;
	private String isSent;

	public BN_PharmacyMsgBodyData() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchShortName() {
		return branchShortName;
	}

	public void setBranchShortName(String branchShortName) {
		this.branchShortName = branchShortName;
	}

	public String getPharAvatarUrl() {
		return pharAvatarUrl;
	}

	public void setPharAvatarUrl(String pharAvatarUrl) {
		this.pharAvatarUrl = pharAvatarUrl;
	}

	public Integer getPharType() {
		return pharType;
	}

	public void setPharType(Integer pharType) {
		this.pharType = pharType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFormatShowTime() {
		return formatShowTime;
	}

	public void setFormatShowTime(String formatShowTime) {
		this.formatShowTime = formatShowTime;
	}

	public Integer getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(Integer unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}

}
