/*
 * Serializable forum post summary with ids, titles, poster details, several boolean flags,
 * content, an image list, counts and a date string. BN_PostSearch extends this type, so any field
 * added or removed here also changes what a search hit carries. Only readCount and flagTopTeam
 * have setters.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;
import java.util.List;

public class BN_Posts implements Serializable {
	/**
	 * readCount is an int while replyCount is a String, so the two counts must be handled
	 * differently.
	 */
	public int readCount;
	public String teamName;
	public String postTitle;
	public String postId;
	public boolean flagTopTeam;
	public boolean flagAnon;
	public String headUrl;
	public String posterId;
	public String nickname;
	public int posterType;
	public String brandName;
	/**
	 * mbrLvl is a String here, whereas BN_PostsDetailBody keeps it as an int.
	 */
	public String mbrLvl;
	public boolean flagTopHot;
	public boolean flagTopExpert;
	public boolean hot;
	public String postContent;
	/**
	 * Returned by reference through getPostImgList and null until assigned.
	 */
	public List<String> postImgList;
	public String replyCount;
	public String postStrDate;
	public boolean groupShowFlag;
	public String teamId;

	public int getReadCount() {
		return readCount;
	}

	/**
	 * Overwrites the count as given; no increment or bounds logic lives here.
	 */
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getPostId() {
		return postId;
	}

	public boolean isFlagTopTeam() {
		return flagTopTeam;
	}

	/**
	 * flagTopTeam is the only boolean flag here with a setter; the other flags can change only
	 * through their public fields.
	 */
	public void setFlagTopTeam(boolean flagTopTeam) {
		this.flagTopTeam = flagTopTeam;
	}

	public boolean isFlagAnon() {
		return flagAnon;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getPosterId() {
		return posterId;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPosterType() {
		return posterType;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getMbrLvl() {
		return mbrLvl;
	}

	public boolean isFlagTopHot() {
		return flagTopHot;
	}

	public boolean isFlagTopExpert() {
		return flagTopExpert;
	}

	public boolean isHot() {
		return hot;
	}

	public String getPostContent() {
		return postContent;
	}

	public List<String> getPostImgList() {
		return postImgList;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getPostStrDate() {
		return postStrDate;
	}

	public boolean isGroupShowFlag() {
		return groupShowFlag;
	}

	public String getTeamId() {
		return teamId;
	}
}
