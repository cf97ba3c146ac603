/*
 * Holds one stored chat-session row: the owning passport, the session and recipient ids, the
 * recipient's display data, the latest answer with its time, and the read and send state.
 * P2PMsgListInfoDao maps each field to a column by name. P2PMsgListMgr fills in passportId and
 * clears id before it saves.
 */
package com.android.medicineCommon.db.easychat;

import java.io.Serializable;

/** A private chat session with an expert, as the circle message list shows it. */
public class P2PMsgListInfo implements Serializable {

	/**
	 * Row key; it stays null until an insert assigns one.
	 */
	private Long id;
	private Long sessionId;
	private String passportId;
	private String recipientId;
	private String nickName;
	private String headImg;
	private String groupName;
	private String respond;
	/**
	 * P2PMsgListMgr sorts a passport's sessions on this value, highest first.
	 */
	private Long respondDate;
	/**
	 * getP2PRedPoint treats null as read, so only an explicit false raises the red point.
	 */
	private Boolean readFlag;
	/**
	 * Defaults to 0, so a new entity stores 0 in USER_TYPE unless a setter changes it.
	 */
	private Integer userType = 0;
	private String isSent;

	public P2PMsgListInfo() {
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

	public String getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRespond() {
		return respond;
	}

	public void setRespond(String respond) {
		this.respond = respond;
	}

	public Long getRespondDate() {
		return respondDate;
	}

	public void setRespondDate(Long respondDate) {
		this.respondDate = respondDate;
	}

	public Boolean getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(Boolean readFlag) {
		this.readFlag = readFlag;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}

}
