/*
 * A serializable activity record holding an id, title, content, start and end dates, an image URL,
 * a publish time and an image list. getName, getDetail and getImgList are read-only views onto
 * those fields, and getTime builds a range string from the two dates. Each setter writes one field
 * with no checks.
 */
package model;

import java.io.Serializable;
import java.util.List;

/** A pharmacy's marketing activity; its name, time and detail are read as title, date range and content. */
public class MarketingActivity implements Serializable {
	public String activityId;
	public String title;
	public String content;
	public String startDate;
	public String endDate;
	/**
	 * imgUrl is a single URL kept apart from the imgs list, and neither is filled from the other.
	 */
	public String imgUrl;
	public String publishTime;
	public List<String> imgs;

	/**
	 * Returns the same list reference as getImgs, not a copy.
	 */
	public List<String> getImgList() {
		return imgs;
	}
	
	public String getName() {
		return title;
	}
	
	public String getDetail() {
		return content;
	}
	
	/**
	 * Joins the dates with 至 by string concatenation. For example, startDate "s" and endDate "e"
	 * give "s至e", and a null date appears as the text null.
	 */
	public String getTime() {
		return startDate + "至" + endDate;
	}
	
	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
}
