/*
 * Plain bean of one pharmacist consult row as the consult list shows it, with boxed fields whose
 * defaults give a new object a known state.
 */
package com.android.medicineCommon.db;

/** A consult of the user with a pharmacist, as the consult list shows it. */
public class ConsultPharmacist {

	/**
	 * Boxed and null until assigned, unlike most flags below, which start with a value.
	 */
	private Long id;
	/**
	 * Separate from id, so the row's own key and the consult's id can differ.
	 */
	private Long consultId;
	private String passportId;
	private String consultTitle;
	/**
	 * Boxed Long times, so either can be null when no value was set.
	 */
	private Long consultCreateTime;
	private Long consultLatestTime;
	/**
	 * Display text kept beside the numeric times, and never recomputed from them here.
	 */
	private String consultFormatShowTime;
	/**
	 * Starts true, so a new object counts as sent until setIsSendSuccess(false) is called.
	 */
	private Boolean isSendSuccess = true;
	private String pharShortName;
	private String pharAvatarUrl;
	/**
	 * These Integer counters and codes start at 0, except consultType, which starts at 1, so a
	 * fresh object never returns null from their getters.
	 */
	private Integer pharType = 0;
	private Integer consultStatus = 0;
	private Integer consultType = 1;
	private Integer isSpred = 0;
	/**
	 * Both closed-or-expired flags start false, and the Read flag is kept apart so the closed
	 * state and whether it was seen can change separately.
	 */
	private Boolean isConsultClosedOrExpired = false;
	private Boolean isConsultClosedOrExpiredRead = false;
	private Integer unreadCounts = 0;
	private Integer systemUnreadCounts = 0;
	/**
	 * Text status fields with no default, so they are null until set.
	 */
	private String sendStatus;
	private String isSent;

	/**
	 * No-argument constructor, needed by readers that build the object by reflection, such as
	 * ReflectEntityDao.readEntity.
	 */
	public ConsultPharmacist() {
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

	public Long getConsultCreateTime() {
		return consultCreateTime;
	}

	public void setConsultCreateTime(Long consultCreateTime) {
		this.consultCreateTime = consultCreateTime;
	}

	public Long getConsultLatestTime() {
		return consultLatestTime;
	}

	public void setConsultLatestTime(Long consultLatestTime) {
		this.consultLatestTime = consultLatestTime;
	}

	public String getConsultFormatShowTime() {
		return consultFormatShowTime;
	}

	public void setConsultFormatShowTime(String consultFormatShowTime) {
		this.consultFormatShowTime = consultFormatShowTime;
	}

	/**
	 * Returns the boxed value, which is null after setIsSendSuccess(null), so unboxing it in an if
	 * throws NullPointerException.
	 */
	public Boolean getIsSendSuccess() {
		return isSendSuccess;
	}

	public void setIsSendSuccess(Boolean isSendSuccess) {
		this.isSendSuccess = isSendSuccess;
	}

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	public String getPharAvatarUrl() {
		return pharAvatarUrl;
	}

	public void setPharAvatarUrl(String pharAvatarUrl) {
		this.pharAvatarUrl = pharAvatarUrl;
	}

	public Integer getPharType() {
		return pharType;
	}

	public void setPharType(Integer pharType) {
		this.pharType = pharType;
	}

	public Integer getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(Integer consultStatus) {
		this.consultStatus = consultStatus;
	}

	public Integer getConsultType() {
		return consultType;
	}

	public void setConsultType(Integer consultType) {
		this.consultType = consultType;
	}

	public Integer getIsSpred() {
		return isSpred;
	}

	public void setIsSpred(Integer isSpred) {
		this.isSpred = isSpred;
	}

	public Boolean getIsConsultClosedOrExpired() {
		return isConsultClosedOrExpired;
	}

	public void setIsConsultClosedOrExpired(Boolean isConsultClosedOrExpired) {
		this.isConsultClosedOrExpired = isConsultClosedOrExpired;
	}

	public Boolean getIsConsultClosedOrExpiredRead() {
		return isConsultClosedOrExpiredRead;
	}

	public void setIsConsultClosedOrExpiredRead(Boolean isConsultClosedOrExpiredRead) {
		this.isConsultClosedOrExpiredRead = isConsultClosedOrExpiredRead;
	}

	/**
	 * Boxed counter: after setUnreadCounts(null) this returns null, so adding to it as an int
	 * throws NullPointerException.
	 */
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

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}

}
