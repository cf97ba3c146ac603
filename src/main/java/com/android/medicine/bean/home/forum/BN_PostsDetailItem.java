/*
 * One content block of a post: postId links it to its post, and it carries content, a description,
 * an int type code and an int sort value. Because it implements Serializable, any field added
 * later must also be serializable, or Java serialization of the item fails.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;

public class BN_PostsDetailItem implements Serializable {

	private String postContentId;
	private String postId;
	
	private String postContent;
	private String postContentDesc;
	/**
	 * postContentType is an int code; this class defines no values for it and checks none.
	 */
	private int postContentType;
	/**
	 * postContentSort holds an ordering value only; nothing here sorts items by it.
	 */
	private int postContentSort;

	public String getPostContentId() {
		return postContentId;
	}

	public void setPostContentId(String postContentId) {
		this.postContentId = postContentId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getPostContentDesc() {
		return postContentDesc;
	}

	public void setPostContentDesc(String postContentDesc) {
		this.postContentDesc = postContentDesc;
	}

	public int getPostContentType() {
		return postContentType;
	}

	public void setPostContentType(int postContentType) {
		this.postContentType = postContentType;
	}



	public int getPostContentSort() {
		return postContentSort;
	}

	public void setPostContentSort(int postContentSort) {
		this.postContentSort = postContentSort;
	}

}
