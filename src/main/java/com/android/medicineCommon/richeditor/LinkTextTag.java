/*
 * A Serializable value holding one link in a post's text: title, start and end character
 * positions, a type number and a content string, set through the constructor or the setters.
 * Neither the constructor nor the setters check anything; values are stored exactly as given.
 */
package com.android.medicineCommon.richeditor;

import java.io.Serializable;

/** A link inside the text of a post: characters start..end show title and open content by type. */
public class LinkTextTag implements Serializable {

	private String title;
	private int start;
	private int end;
	private int type;
	private String content;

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

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Leaves the strings null and the positions and type at 0 until the setters fill them.
	 */
	public LinkTextTag() {
	}

	public LinkTextTag(String title, int start, int end, int type, String content) {
		this.title = title;
		this.start = start;
		this.end = end;
		this.type = type;
		this.content = content;
	}

}
