/*
 * Holds one closed or ended consult of a passport's mass question as a stored row. It carries the
 * consult id, title, display time text, latest time, status, the pharmacist's passport and short
 * name, send state and unread count. BN_ExpiredMsgBodyDataDao maps the fields to columns by name.
 * ExpiredMessageListManager sets passportId and clears id before inserting.
 */
package com.android.medicineCommon.db.expiredMsg;

import java.io.Serializable;

/** An expired or closed consult of a mass question. */
public class BN_ExpiredMsgBodyData implements Serializable {

	/**
	 * Row key; it stays null until an insert assigns one, and the manager clears it before each
	 * save.
	 */
	private Long id;
	private Long consultId;
	private String passportId;
	private String consultTitle;
	private String consultFormatShowTime;
	/**
	 * The manager orders its list on this field, highest first; consultFormatShowTime is stored
	 * text and takes no part in sorting.
	 */
	private Long consultLatestTime;
	/**
	 * Defaults to 0, as unreadCounts does, so a new entity writes 0 to these columns unless a
	 * setter changes it.
	 */
	private Integer consultStatus = 0;
	private String pharPassport;
	private String pharShortName;
	private String isSent;
	private Integer unreadCounts = 0;

	public BN_ExpiredMsgBodyData() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getConsultTitle() {
		return consultTitle;
	}

	public void setConsultTitle(String consultTitle) {
		this.consultTitle = consultTitle;
	}

	public String getConsultFormatShowTime() {
		return consultFormatShowTime;
	}

	public void setConsultFormatShowTime(String consultFormatShowTime) {
		this.consultFormatShowTime = consultFormatShowTime;
	}

	public Long getConsultLatestTime() {
		return consultLatestTime;
	}

	public void setConsultLatestTime(Long consultLatestTime) {
		this.consultLatestTime = consultLatestTime;
	}

	public Integer getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(Integer consultStatus) {
		this.consultStatus = consultStatus;
	}

	public String getPharPassport() {
		return pharPassport;
	}

	public void setPharPassport(String pharPassport) {
		this.pharPassport = pharPassport;
	}

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}

	public Integer getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(Integer unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

}
