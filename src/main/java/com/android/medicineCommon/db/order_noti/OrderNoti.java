/*
 * Holds one stored order notice: a message id, the owning passport, the order id, title, content,
 * display time text and an unread count. OrderNotiDao maps each field to a column by name.
 */
package com.android.medicineCommon.db.order_noti;

import java.io.Serializable;

/** A notice about an order. */
public class OrderNoti implements Serializable {

	/**
	 * Row key; it stays null until an insert assigns one.
	 */
	private Long id;
	private Long messageId;
	private String passportId;
	private String orderId;
	private String title;
	private String content;
	private String showTime;
	/**
	 * Defaults to 0, so a new notice stores 0 rather than null unless a setter changes it.
	 */
	private Integer unreadCounts = 0;

	public OrderNoti() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public Integer getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(Integer unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

}
