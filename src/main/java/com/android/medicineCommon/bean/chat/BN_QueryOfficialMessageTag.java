/*
 * Serializable holder of one link's tag code, ids, title and character range, with plain getters
 * and setters.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** A link inside an official message: characters start..start+length open the tag's target. */
public class BN_QueryOfficialMessageTag implements Serializable {

	private int tag;
	private String tagId;
	private String attentionId;
	private String title;
	/**
	 * start is the index of the first linked character; with start 4 and length 3 the link covers
	 * characters 4, 5 and 6.
	 */
	private int start;
	private int length;

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

}
