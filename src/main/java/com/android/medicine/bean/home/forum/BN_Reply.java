/*
 * Serializable reply record with its content, the post title and id, a creation date string, its
 * own id and the replier, all read through getters over public fields.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;

public class BN_Reply implements Serializable {
	public String content;
	public String postTitle;
	/**
	 * createDate is a String, so sorting replies by it compares text, not dates.
	 */
	public String createDate;
	public String postId;
	public String id;
	public String replier;

	public String getContent() {
		return content;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getPostId() {
		return postId;
	}

	public String getId() {
		return id;
	}

	public String getReplier() {
		return replier;
	}
}
