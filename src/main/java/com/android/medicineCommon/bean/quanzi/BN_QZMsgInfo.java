/*
 * Plain Serializable holder of one circle message row, so a row can travel whole inside an Android
 * Bundle or Intent extra.
 */
package com.android.medicineCommon.bean.quanzi;

import java.io.Serializable;

/** A circle message (comment, like, mention or system notice). */
public class BN_QZMsgInfo implements Serializable {

	private String id;
	/**
	 * A plain int, so an absent value reads as 0 and not null, and 0 cannot be told apart from an
	 * unset value.
	 */
	private int msgClass;
	private String msgTitle;
	private String title;
	private String content;
	/**
	 * Kept beside content as separate text, and the setters never derive one from the other.
	 */
	private String sourceContent;
	private String nickName;
	/**
	 * The date stays as the text it was set with, and no parsing or formatting happens here.
	 */
	private String createDate;
	private String postId;
	private String postTitle;
	/**
	 * A String like postId, and it may be null when the row has no reply to point to.
	 */
	private String replyId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMsgClass() {
		return msgClass;
	}

	public void setMsgClass(int msgClass) {
		this.msgClass = msgClass;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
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

	public String getSourceContent() {
		return sourceContent;
	}

	public void setSourceContent(String sourceContent) {
		this.sourceContent = sourceContent;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

}
