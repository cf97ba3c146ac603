/*
 * A serializable message entry with plain accessors. It holds id, title, content, date and flag
 * text, a like count and state, an unread value and an expanded flag.
 */
package model;

import java.io.Serializable;

public class GuideMessage implements Serializable {
	public String id;
	public String title;
	public String content;
	public String date;
	public String flag;
	/**
	 * The three int fields start at 0 and expanded starts at false on a new instance. Nothing in
	 * the class changes them except their setters or direct writes to the public fields.
	 */
	public int likeCount;
	public int likeState;
	public int unread;
	public boolean expanded;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeState() {
		return likeState;
	}

	public void setLikeState(int likeState) {
		this.likeState = likeState;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
