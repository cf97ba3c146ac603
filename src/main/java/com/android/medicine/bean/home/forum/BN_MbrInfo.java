/*
 * Holds one forum member's profile as plain state: display data, activity counters, and boolean
 * flags for online, master, chosen, followed and silenced status. Every member is a private field
 * with an unchecked getter and setter, so nulls and negative counts pass through unchanged. Int
 * fields default to 0 and booleans to false until a setter is called.
 */
package com.android.medicine.bean.home.forum;

/**
 * 大V实体类
 */
public class BN_MbrInfo {
    /**
     * 用户头像图片地址
     */
    private String headImageUrl;
    /**
     * 大V的id
     */
    private String id;
    /**
     * 大V的性别
     */
    private int sex;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 圈名
     */
    private String groupName;
    /**
     * 专长
     */
    private String expertise;
    /**
     * 发帖数
     */
    private int postCount;
    /**
     * 回复数
     */
    private int replyCount;
    /**
     * 等级
     */
    private int mbrLvl;

    /**
     * 赞数
     */
    private int upVoteCount;
    /**
     * 关注人数
     */
    private int attnCount;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 用户是否在线
     */
    private boolean onlineFlag;
    /**
     * 是否是大V
     */
    private boolean isMaster;
    /**
     * 是否被选中
     */
    private boolean isChoosed;

	/**
	 * 是否关注
	 */
	private boolean isAttnFlag;
	/**
	 * 是否被禁言
	 */
	private boolean silencedFlag;



    /**
     * Boolean fields are read through is-prefixed accessors, so onlineFlag is read by isOnlineFlag
     * and not by a get-prefixed method.
     */
    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * sex is a raw int; this class maps no values to meanings and accepts any number.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * isAttnFlag has two setters, setIsAttnFlag here and setAttnFlag below, and both write this
     * one field, so whichever runs last decides the value read.
     */
    public boolean isAttnFlag() {
        return isAttnFlag;
    }

    public void setIsAttnFlag(boolean isAttnFlag) {
        this.isAttnFlag = isAttnFlag;
    }

    /**
     * Like the follow flag, isMaster is written by both setIsMaster and setMaster with the same
     * effect.
     */
    public boolean isMaster() {
        return isMaster;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    /**
     * isChoosed is plain state linked to no other field here; whoever marks a member chosen must
     * also clear it.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    /**
     * Second writer of isAttnFlag, identical to setIsAttnFlag; if one of the two is changed, the
     * other must match or the two names would set the field differently.
     */
    public void setAttnFlag(boolean isAttnFlag) {
        this.isAttnFlag = isAttnFlag;
    }

    /**
     * Second writer of isMaster, identical to setIsMaster; keep the pair in step when editing
     * either.
     */
    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

	/**
	 * silencedFlag defaults to false, so a member whose silenced state was never set reads as not
	 * silenced.
	 */
	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}
}
