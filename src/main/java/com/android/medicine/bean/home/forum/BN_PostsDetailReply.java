/*
 * Serializable reply on a forum post, with like state, reply and post ids, replier details, a
 * floor, content, a date and a second set of reply-prefixed fields. Only flagZan and upVoteCount
 * have setters; every other field is read through getters.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;

public class BN_PostsDetailReply implements Serializable {
	/**
	 * flagZan and upVoteCount can change in place, so a caller that toggles the flag should adjust
	 * the count to match.
	 */
	public boolean flagZan;
	public int upVoteCount;
	public String id;
	public String replier;
	public String postTitle;
	public String postId;
	public String nickName;
	/**
	 * status and replierType are int codes, while mbrLvl and floor are kept as Strings.
	 */
	public int status;
	public String headUrl;
	public int replierType;
	public String brandName;
	public String mbrLvl;
	public String replyId;
	/**
	 * floor is a String, so ordering replies by it compares text, not numbers.
	 */
	public String floor;
	/**
	 * silencedFlag and replySilencedFlag are separate primitive booleans, both false unless set.
	 */
	public boolean silencedFlag;
	public String content;
	public String createDate;
	/**
	 * replyUserName, replySilencedFlag and replyContent form a second group of fields beside the
	 * main replier and content fields.
	 */
	public String replyUserName;
	public boolean replySilencedFlag;
	public String replyContent;

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public String getId() {
		return id;
	}

	public String getReplier() {
		return replier;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getPostId() {
		return postId;
	}

	public String getNickName() {
		return nickName;
	}

	public int getStatus() {
		return status;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getReplierType() {
		return replierType;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getMbrLvl() {
		return mbrLvl;
	}

	public String getReplyId() {
		return replyId;
	}

	public String getFloor() {
		return floor;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public boolean isReplySilencedFlag() {
		return replySilencedFlag;
	}

	public String getReplyContent() {
		return replyContent;
	}
}
