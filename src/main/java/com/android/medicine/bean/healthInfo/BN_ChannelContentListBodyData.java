package com.android.medicine.bean.healthInfo;

import java.io.Serializable;

public class BN_ChannelContentListBodyData implements Serializable {
	public String adviceId;
	public String imgUrl;
	public String source;
	public String title;
	public String publishTime;
	public String readNum;
	public String pariseNum;
	public String praiseStatus;
	public String collectStatus;
	public int apiStatus;
	public String apiMessage;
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

	public String getReadNum() {
		return readNum;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public String getPariseNum() {
		return pariseNum;
	}

	public void setPariseNum(String pariseNum) {
		this.pariseNum = pariseNum;
	}

	public String getPraiseStatus() {
		return praiseStatus;
	}

	public void setPraiseStatus(String praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

	public String getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(String collectStatus) {
		this.collectStatus = collectStatus;
	}

	public int getApiStatus() {
		return apiStatus;
	}

	public String getApiMessage() {
		return apiMessage;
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
