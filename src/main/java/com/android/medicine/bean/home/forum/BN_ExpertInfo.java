/*
 * Response body describing one expert member: identity and avatar, group name, activity counters,
 * member level, user type, expertise and several boolean states. The getters and setters only read
 * and write fields with no checks, so any counter can hold any int value.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ExpertInfo extends MedicineBaseModelBody {
	private String id;
	private String nickName;
	private String headImageUrl;
	private String groupName;
	private int postCount;
	private int replyCount;
	private int mbrLvl;
	private int upVoteCount;
	private int attnCount;
	/**
	 * The accessors drop the is prefix of this boolean field: isAttnFlag() reads it and
	 * setAttnFlag() writes it.
	 */
	private boolean isAttnFlag;
	/**
	 * Selection state, read through isChoosed() and written through setChoosed().
	 */
	private boolean isChoosed;
	/**
	 * Both setIsMaster and setMaster write this field, so either one changes what isMaster()
	 * returns.
	 */
	private boolean isMaster;
	private int userType;
	private String expertise;
	/**
	 * Read through isSilencedFlag(); the getter name adds the is prefix that the field itself
	 * lacks.
	 */
	private boolean silencedFlag;// true:禁言 false:未禁言
	private boolean onlineFlag;// 是否在线true:在线
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public void setAttnCount(int attnCount) {
		this.attnCount = attnCount;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public boolean isAttnFlag() {
		return isAttnFlag;
	}

	public void setAttnFlag(boolean isAttnFlag) {
		this.isAttnFlag = isAttnFlag;
	}

	public boolean isMaster() {
		return isMaster;
	}

	public void setIsMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
	
	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
	
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	
	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}

	public boolean isOnlineFlag() {
		return onlineFlag;
	}
	
	public void setOnlineFlag(boolean onlineFlag) {
		this.onlineFlag = onlineFlag;
	}
	
	

}
