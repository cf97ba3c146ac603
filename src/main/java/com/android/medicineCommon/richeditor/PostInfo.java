/*
 * Holds one post's header fields and its ordered content blocks as a plain serializable bean.
 * Post_Util turns lists of it into JSON with Gson and matches drafts by postId.
 * RichTextEditor.initPost fills the editor from its title and content list. The editor's
 * buildPostContentData produces the list that setPostContentList takes.
 */
package com.android.medicineCommon.richeditor;

import java.io.Serializable;
import java.util.List;

/** A post being written or edited (also kept as a draft): status 0 draft, 1 sending, 2 sent, 3 an edited post. */
public class PostInfo implements Serializable {

	/**
	 * Post_Util.storePost replaces a stored draft only when both ids are non-null and equal. Posts
	 * with a null id are therefore never replaced or cleared by id.
	 */
	private String postId;
	private String postTitle;
	private String postTime;
	private String poster;
	private String posterId;
	/**
	 * Read only through the getter and setter here. The codes are given in the class comment.
	 */
	private int status;
	private String teamId;
	private String teamName;
	private String syncTeamId;
	private String syncTeamName;
	private String expertIds;
	private String anonFlag;
	/**
	 * Gson stores the field by its own name, so renaming it changes the draft JSON and older
	 * stored drafts lose this value.
	 */
	private boolean isFromBranchCircle;
	/**
	 * RichTextEditor.initPost walks this list in list order and never reads each block's sort.
	 * Keep the list in sort order, as buildPostContentData produces it.
	 */
	private List<PostContentData> postContentList;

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

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getPosterId() {
		return posterId;
	}

	public void setPosterId(String posterId) {
		this.posterId = posterId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getSyncTeamId() {
		return syncTeamId;
	}

	public void setSyncTeamId(String syncTeamId) {
		this.syncTeamId = syncTeamId;
	}

	public String getSyncTeamName() {
		return syncTeamName;
	}

	public void setSyncTeamName(String syncTeamName) {
		this.syncTeamName = syncTeamName;
	}

	public String getExpertIds() {
		return expertIds;
	}

	public void setExpertIds(String expertIds) {
		this.expertIds = expertIds;
	}

	public String getAnonFlag() {
		return anonFlag;
	}

	public void setAnonFlag(String anonFlag) {
		this.anonFlag = anonFlag;
	}

	/**
	 * The setter name carries an "Is" prefix while the getter is isFromBranchCircle, so bean tools
	 * that pair accessors by name may not treat these as one property.
	 */
	public void setIsFromBranchCircle(boolean isFromBranchCircle) {
		this.isFromBranchCircle = isFromBranchCircle;
	}

	public List<PostContentData> getPostContentList() {
		return postContentList;
	}

	public void setPostContentList(List<PostContentData> postContentList) {
		this.postContentList = postContentList;
	}

	public boolean isFromBranchCircle() {
		return isFromBranchCircle;
	}

}
