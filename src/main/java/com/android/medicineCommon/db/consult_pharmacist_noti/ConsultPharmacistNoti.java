/*
 * Holds one consult notice per passport and consult, with titles, display time, latest activity
 * time, status and two unread counters. ConsultPharmacistNotiDao maps each field to a column by
 * reflection, in field order. ConsultPharmacistNotiManager sorts notices newest first on
 * consultLatestTime and zeroes both counters together when it marks notices read.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import java.io.Serializable;

/** A consult notice (pharmacist answered, consult closed or expired). */
public class ConsultPharmacistNoti implements Serializable {

	/**
	 * Row key. saveConsults clears it and sets it again from a stored notice of the same consult,
	 * so a key set by the caller is ignored there.
	 */
	private Long id;
	/**
	 * Together with passportId this identifies the notice when the manager replaces, removes or
	 * marks notices read.
	 */
	private Long consultId;
	private String passportId;
	private String branchId;
	private String branchName;
	private String pharShortName;
	private String consultTitle;
	private String consultShowTitle;
	/**
	 * Display text stored as given. The manager's ordering uses consultLatestTime instead.
	 */
	private String consultFormatShowTime;
	/**
	 * Sort key for queryConsultPharmacistsByPassprot, newest first.
	 */
	private Long consultLatestTime;
	/**
	 * Defaults to 0. The values 3 and 4 select the notices that setAllExpiredConusltRead marks
	 * read.
	 */
	private Integer consultStatus = 0;
	private Integer isSpred = 0;
	/**
	 * Both counters start at 0, and every read-marking method in the manager sets both back to 0
	 * together.
	 */
	private Integer unreadCounts = 0;
	private Integer systemUnreadCounts = 0;

	/**
	 * The no-argument constructor lets the reflective DAO create instances before filling the
	 * fields.
	 */
	public ConsultPharmacistNoti() {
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

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	public String getConsultTitle() {
		return consultTitle;
	}

	public void setConsultTitle(String consultTitle) {
		this.consultTitle = consultTitle;
	}

	public String getConsultShowTitle() {
		return consultShowTitle;
	}

	public void setConsultShowTitle(String consultShowTitle) {
		this.consultShowTitle = consultShowTitle;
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

	public Integer getIsSpred() {
		return isSpred;
	}

	public void setIsSpred(Integer isSpred) {
		this.isSpred = isSpred;
	}

	public Integer getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(Integer unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

	public Integer getSystemUnreadCounts() {
		return systemUnreadCounts;
	}

	public void setSystemUnreadCounts(Integer systemUnreadCounts) {
		this.systemUnreadCounts = systemUnreadCounts;
	}

}
