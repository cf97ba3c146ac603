/*
 * Response body for one forum post's full detail: title, poster and team data, flags for
 * anonymity, master, follow, like and favorite, counts, content and two lists, one of content
 * items and one of replies. Many fields have setters, so a detail screen can change follow, like,
 * vote and favorite state, or the content list, on the same object.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PostsDetailBody extends MedicineBaseModelBody {
	public String postTitle;
	public String nickname;
	public String teamName;
	public String posterId;
	public String teamId;
	public String postId;
	public String headUrl;
	/**
	 * posterType and mbrLvl are ints here, while BN_Posts keeps mbrLvl as a String, so the two
	 * types cannot be copied field by field without converting.
	 */
	public int posterType;
	public int mbrLvl;
	public String brandName;
	/**
	 * Holds BN_PostsDetailItem entries; the getter and setter hand over the list reference itself.
	 */
	public List<BN_PostsDetailItem> postContentList;
	public boolean flagAnon;
	public boolean flagMaster;
	public boolean flagAttn;
	public String postStrDate;
	/**
	 * readCount and replyCount are Strings here, unlike the int readCount in BN_Posts.
	 */
	public String readCount;
	public String replyCount;
	/**
	 * flagZan and upVoteCount each have a setter; a caller that changes one should update the
	 * other so the pair stays consistent.
	 */
	public boolean flagZan;
	public int upVoteCount;
	public boolean flagFavorite;
	public String teamLogo;
	/**
	 * postContent is a single String kept next to postContentList; the two are separate fields and
	 * neither is derived from the other.
	 */
	public String postContent;
	/**
	 * Exposed only through getPostReplyList, which returns the stored reference and null when
	 * unset.
	 */
	public List<BN_PostsDetailReply> postReplyList;

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getPosterId() {
		return posterId;
	}

	public void setPosterId(String posterId) {
		this.posterId = posterId;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getPosterType() {
		return posterType;
	}

	public void setPosterType(int posterType) {
		this.posterType = posterType;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public List<BN_PostsDetailItem> getPostContentList() {
		return postContentList;
	}

	/**
	 * Replaces the list reference; the old list is not merged or copied.
	 */
	public void setPostContentList(List<BN_PostsDetailItem> postContentList) {
		this.postContentList = postContentList;
	}

	public boolean isFlagAnon() {
		return flagAnon;
	}

	public boolean isFlagMaster() {
		return flagMaster;
	}

	public boolean isFlagAttn() {
		return flagAttn;
	}

	/**
	 * Sets the follow flag in place, so the object can reflect a follow or unfollow without a new
	 * response.
	 */
	public void setFlagAttn(boolean flagAttn) {
		this.flagAttn = flagAttn;
	}

	public String getPostStrDate() {
		return postStrDate;
	}

	public String getReadCount() {
		return readCount;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	/**
	 * Sets the count as given, with no check against negative values.
	 */
	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isFlagFavorite() {
		return flagFavorite;
	}

	/**
	 * Sets the favorite flag directly on this detail object.
	 */
	public void setFlagFavorite(boolean flagFavorite) {
		this.flagFavorite = flagFavorite;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public String getPostContent() {
		return postContent;
	}

	public List<BN_PostsDetailReply> getPostReplyList() {
		return postReplyList;
	}
}
