/*
 * Holds one notice of the coupon and wallet box for a passport: identifiers of related records,
 * texts, display time and an unread counter, all mostly as strings. CouponNotiDao maps each field
 * to a column of COUPON_NOTI by reflection, in the field order shown. The type, status and
 * unreadCounts fields start at 0, not null, so a notice built without them still stores zeros.
 * Implementing Serializable lets a notice go through Java serialization whole.
 */
package com.android.medicineCommon.db.coupon_noti;

import java.io.Serializable;

/** A notice of the coupon and wallet box. */
public class CouponNoti implements Serializable {

	/**
	 * Row key, stored in "_id". It stays null until the row is inserted.
	 */
	private Long id;
	/**
	 * A Long column. Every other identifier below, such as orderId or cardId, is kept as text.
	 */
	private Long messageId;
	/**
	 * Stored per passport, like the other notice tables.
	 */
	private String passportId;
	/**
	 * type and status default to 0, so an unset value reads back as 0, not null.
	 */
	private Integer type = 0;
	private Integer status = 0;
	/**
	 * The notice keeps both a title and a separate display title.
	 */
	private String title;
	private String showTitle;
	private String content;
	private String contentType;
	/**
	 * Display text stored as given; it is not parsed here.
	 */
	private String formatShowTime;
	/**
	 * The dates and times below are strings, so any SQL ordering or comparison on them works on
	 * text, not on time values.
	 */
	private String date;
	private String endtime;
	/**
	 * The amount is kept as text, so arithmetic needs parsing first.
	 */
	private String amount;
	private String attentionName;
	/**
	 * The identifiers from balanceId to orderId are plain strings with no check on their form.
	 */
	private String balanceId;
	private String branchId;
	private String cardId;
	private String drugGuideId;
	/**
	 * imgUrl and url are stored as received.
	 */
	private String imgUrl;
	private String myCouponId;
	private String objId;
	private String orderCode;
	private String orderDate;
	private String orderId;
	/**
	 * A free-text column.
	 */
	private String remark;
	private String url;
	/**
	 * Starts at 0, so a new notice counts as read until a count is set.
	 */
	private Integer unreadCounts = 0;

	/**
	 * The no-argument constructor lets the reflective DAO create instances before filling the
	 * fields.
	 */
	public CouponNoti() {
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFormatShowTime() {
		return formatShowTime;
	}

	public void setFormatShowTime(String formatShowTime) {
		this.formatShowTime = formatShowTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAttentionName() {
		return attentionName;
	}

	public void setAttentionName(String attentionName) {
		this.attentionName = attentionName;
	}

	public String getBalanceId() {
		return balanceId;
	}

	public void setBalanceId(String balanceId) {
		this.balanceId = balanceId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getDrugGuideId() {
		return drugGuideId;
	}

	public void setDrugGuideId(String drugGuideId) {
		this.drugGuideId = drugGuideId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getMyCouponId() {
		return myCouponId;
	}

	public void setMyCouponId(String myCouponId) {
		this.myCouponId = myCouponId;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(Integer unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

}
