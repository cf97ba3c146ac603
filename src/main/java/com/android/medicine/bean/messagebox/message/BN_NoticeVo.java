/*
 * Serializable notice row that mixes server fields with list state. Identity and display fields
 * (id, title, logo, content, time) are read-only. Branch, recipient, type, the unread flag and
 * count, pharType and send status have setters, so a screen can update a row in place. imgUrl and
 * recipientName have setters but no getters.
 */
package com.android.medicine.bean.messagebox.message;

import java.io.Serializable;

public class BN_NoticeVo implements Serializable {
	public int type;
	public String title;
	public String id;
	public String branchId;
	public String branchName;
	public String recipientId;
	public int msgClass;
	/**
	 * unread and unReadCount are set independently; setting one does not change the other.
	 */
	public boolean unread;
	public int unReadCount;
	public String logo;
	/**
	 * pharType is a boxed Integer, so it can be null where the int fields default to 0. Unboxing
	 * it without a null check throws NullPointerException.
	 */
	public Integer pharType;
	public String formatShowTime;
	public String content;
	/**
	 * sendStatus is kept as a string and can be replaced through setSendStatus.
	 */
	public String sendStatus;
	public String imgUrl;
	public String recipientName;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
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

	public String getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	public int getMsgClass() {
		return msgClass;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	public String getLogo() {
		return logo;
	}

	public Integer getPharType() {
		return pharType;
	}

	public void setPharType(Integer pharType) {
		this.pharType = pharType;
	}

	public String getFormatShowTime() {
		return formatShowTime;
	}

	public String getContent() {
		return content;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}
}
