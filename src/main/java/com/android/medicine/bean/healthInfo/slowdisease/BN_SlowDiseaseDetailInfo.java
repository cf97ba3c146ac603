/*
 * Serializable detail entry with a title, content, send time and message id, plus three values
 * that can change in place: the expand flag, the like count and the like status.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import java.io.Serializable;

public class BN_SlowDiseaseDetailInfo implements Serializable {
	/**
	 * Plain boolean with a setter, false by default. Flipping it changes only this object's state.
	 */
	public boolean expand;
	public String title;
	public String content;
	public String sendTime;
	public int likeNumber;
	/**
	 * likeStatus is an int, not a boolean, so any integer code can be stored in it.
	 */
	public int likeStatus;
	public String msgId;

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public int getLikeNumber() {
		return likeNumber;
	}

	/**
	 * Replaces the count directly; the caller must keep likeNumber and likeStatus consistent with
	 * each other.
	 */
	public void setLikeNumber(int likeNumber) {
		this.likeNumber = likeNumber;
	}

	public int getLikeStatus() {
		return likeStatus;
	}

	public void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
	}

	public String getMsgId() {
		return msgId;
	}
}
