/*
 * A serializable entry holding two ids, a title, content, an image URL, time, source and share
 * text, two status fields kept as Strings, and two int counters. Each field has a plain getter and
 * setter, and no value is derived from another.
 */
package model;

import java.io.Serializable;

public class HealthInfo implements Serializable {
	public String id;
	/**
	 * adviceId is an identifier separate from id, and nothing here links the two.
	 */
	public String adviceId;
	public String title;
	public String content;
	public String imageUrl;
	public String time;
	public String source;
	public String shareContent;
	/**
	 * Both status fields are Strings, so comparing them needs equals rather than ==. Their allowed
	 * values are not defined in this class.
	 */
	public String collectStatus;
	public String goodStatus;
	/**
	 * goodCount and readCount start at 0 and change only through setters or direct field writes.
	 * Nothing keeps goodCount in step with goodStatus.
	 */
	public int goodCount;
	public int readCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdviceId() {
		return adviceId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(String collectStatus) {
		this.collectStatus = collectStatus;
	}

	public String getGoodStatus() {
		return goodStatus;
	}

	public void setGoodStatus(String goodStatus) {
		this.goodStatus = goodStatus;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
}
