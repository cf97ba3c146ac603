/*
 * Serializable member profile with a head image URL, a nickname, a group name, expert type and
 * expertise, a follow flag, an id, a user type, an online flag and a sex string. Most fields have
 * both a getter and a setter, so a shown profile can be updated in place.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;

public class BN_MbrInfoVo implements Serializable {
	public String headImageUrl;
	public String nickName;
	public String groupName;
	public int expertType;
	public String expertise;
	/**
	 * attened is a primitive boolean, false by default; setAttened can flip it after a follow
	 * action.
	 */
	public boolean attened;
	public String id;
	public int userType;
	/**
	 * onlineFlag is a primitive boolean, so an unset value reads as offline.
	 */
	public boolean onlineFlag;
	/**
	 * sex is a String here, unlike the int sex in BN_MyInfoBody, and it has a setter but no
	 * getter.
	 */
	public String sex;

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getExpertType() {
		return expertType;
	}

	public void setExpertType(int expertType) {
		this.expertType = expertType;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public boolean isAttened() {
		return attened;
	}

	public void setAttened(boolean attened) {
		this.attened = attened;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public boolean isOnlineFlag() {
		return onlineFlag;
	}

	public void setOnlineFlag(boolean onlineFlag) {
		this.onlineFlag = onlineFlag;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
