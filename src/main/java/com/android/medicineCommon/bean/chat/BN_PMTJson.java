/*
 * Serializable holder of a promotion card's id, title, text and image address plus the
 * notSendMessage flag, each with a plain getter and setter.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** Content of a promotion card message (contentType "PMT"). */
public class BN_PMTJson implements Serializable {

	private String id;
	private String title;
	private String content;
	private String imgUrl;
	/**
	 * Defaults to false, so a card built without setNotSendMessage is not marked unsent.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}

}
