/*
 * One chat message row. Its body is kept as JSON text and turned into a typed bean on demand by
 * the get*Json methods. Two messages are equal when they share a detailId, so a stored copy and
 * one built from a server answer match in collections.
 */
package com.android.medicineCommon.db.chat;

import java.io.Serializable;

/** One chat message. contentType: TXT text, PRO drug card, MPRO store product card, PMT promotion card, ACT activity card, IMG image; contentJson holds the matching BN_*Json. sendStatus "1" sent, "0" sending, "2" failed; direction 1 = sent by this user, 0 = received. */
public class Messages implements Serializable {

	/**
	 * Boxed and separate from detailId, so it plays no part in equals or hashCode.
	 */
	private Long id;
	/**
	 * Identity of the message for equals and hashCode. Changing it while the object sits in a
	 * HashSet or HashMap makes it unfindable there.
	 */
	private String detailId;
	private Long consultId;
	private String passportId;
	private String contentType;
	private String contentJson;
	private String createTime;
	/**
	 * Holds one of SEND_OK, SENDING or SEND_FAILED below, kept as text.
	 */
	private String sendStatus;
	/**
	 * Starts as DIRECTION_OUT, so a new Messages counts as sent by this user until setDirection is
	 * called.
	 */
	private Integer direction = 1;
	private String avatarUrl;

	public Messages() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public Long getConsultId() {
		return consultId;
	}

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentJson() {
		return contentJson;
	}

	public void setContentJson(String contentJson) {
		this.contentJson = contentJson;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public static final String SEND_OK = "1";
	public static final String SENDING = "0";
	public static final String SEND_FAILED = "2";
	public static final int DIRECTION_OUT = 1;
	public static final int DIRECTION_IN = 0;

	/** true for a message this user sent. */
	public boolean isSentByMe() {
		// A null direction yields false, so a row without a direction is treated as received.
		return direction != null && direction == DIRECTION_OUT;
	}

	/**
	 * Falls back step by step: a null contentJson, or JSON that Gson parses to null, gives a fresh
	 * empty instance; a parse error also gives a fresh instance; only a type that cannot be built
	 * with newInstance makes it return null.
	 */
	private <T> T content(Class<T> type) {
		try {
			// Creates a new Gson on each call and parses again every time, so nothing parsed is
			// cached on the message.
			T t = contentJson == null ? null : new com.google.gson.Gson().fromJson(contentJson, type);
			return t != null ? t : type.newInstance();
		} catch (Exception e) {
			try {
				return type.newInstance();
			} catch (Exception e2) {
				return null;
			}
		}
	}

	/**
	 * Returns a new object on each call, so changes to it are not written back to contentJson.
	 */
	public com.android.medicineCommon.bean.chat.BN_TextJson getTextJson() {
		return content(com.android.medicineCommon.bean.chat.BN_TextJson.class);
	}

	public com.android.medicineCommon.bean.chat.BN_DrugJson getDrugJson() {
		return content(com.android.medicineCommon.bean.chat.BN_DrugJson.class);
	}

	public com.android.medicineCommon.bean.chat.BN_DrugNewJson getDrugNewJson() {
		return content(com.android.medicineCommon.bean.chat.BN_DrugNewJson.class);
	}

	public com.android.medicineCommon.bean.chat.BN_PMTJson getPmtJson() {
		return content(com.android.medicineCommon.bean.chat.BN_PMTJson.class);
	}

	public com.android.medicineCommon.bean.chat.BN_MarketJson getMarketJson() {
		return content(com.android.medicineCommon.bean.chat.BN_MarketJson.class);
	}

	/** Messages are the same when their detail ids are (a stored copy equals the one on screen). */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Messages)) {
			return false;
		}
		Messages m = (Messages) o;
		return detailId != null && detailId.equals(m.detailId);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal detailIds give equal hashes, and a null detailId hashes to
		// 0.
		return detailId == null ? 0 : detailId.hashCode();
	}

}
