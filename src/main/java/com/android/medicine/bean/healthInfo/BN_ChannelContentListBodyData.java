/*
 * Response body for one content entry, holding ids, display text, two int counters and several
 * status strings. The counters, the praise and collect statuses and likeNumber have setters, so a
 * screen can update one entry in place after an action without refetching it.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ChannelContentListBodyData extends MedicineBaseModelBody {
	public String adviceId;
	public String imgUrl;
	public String source;
	public String title;
	public String publishTime;
	/**
	 * readNum and pariseNum are primitive ints, so they read as 0 when absent, while likeNumber is
	 * kept as a String.
	 */
	public int readNum;
	public int pariseNum;
	public String praiseStatus;
	public String collectStatus;
	/**
	 * htmlContent has a setter but no getter; it is read only through the public field.
	 */
	public String htmlContent;
	public String iconUrl;
	public String introduction;
	public String likeNumber;

	public String getAdviceId() {
		return adviceId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public int getReadNum() {
		return readNum;
	}

	/**
	 * Overwrites the stored count as given; no check prevents a negative value.
	 */
	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public int getPariseNum() {
		return pariseNum;
	}

	public void setPariseNum(int pariseNum) {
		this.pariseNum = pariseNum;
	}

	public String getPraiseStatus() {
		return praiseStatus;
	}

	/**
	 * The status is a free-form String; nothing here limits which values may be stored.
	 */
	public void setPraiseStatus(String praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

	public String getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(String collectStatus) {
		this.collectStatus = collectStatus;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getLikeNumber() {
		return likeNumber;
	}

	public void setLikeNumber(String likeNumber) {
		this.likeNumber = likeNumber;
	}
}
