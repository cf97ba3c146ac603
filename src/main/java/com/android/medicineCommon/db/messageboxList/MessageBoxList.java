/*
 * Holds one row of a passport's message box. It carries the row type, an optional chat session id,
 * title, content, image url, branch id and name, display time text, unread count and send status.
 * MessageBoxListDao maps the fields to columns by name, and MessageBoxListManager reads and
 * changes these rows, finding the expired-consult row by its type.
 */
package com.android.medicineCommon.db.messageboxList;

import java.io.Serializable;

/** A row of the message box (one per kind of message or chat session). */
public class MessageBoxList implements Serializable {

	private Long id;
	/**
	 * May be null; queryMessageBySessionId matches rows on it together with the passport id.
	 */
	private Long sessionId;
	private String passportId;
	/**
	 * Defaults to 0; the value 5, TYPE_EXPIRED_CONSULT, marks the row whose count
	 * setAllExpiredConsultsRead lowers.
	 */
	private Integer type = 0;
	private String title;
	private String content;
	private String imgUrl;
	private String branchId;
	private String branchName;
	private String formatShowTime;
	/**
	 * Defaults to 0. setAllExpiredConsultsRead reads a stored null as 0 and never sets a value
	 * below 0.
	 */
	private Integer unreadCounts = 0;
	private String sendStatus;

	public MessageBoxList() {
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

}
