/*
 * Response body for the current user's own profile: group name, user type, member level, a
 * silenced flag, head image URL, nickname and sex, all read through getters only.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MyInfoBody extends MedicineBaseModelBody {
	public String groupName;
	/**
	 * userType and mbrLvl are Strings here, while sex is an int; callers comparing them with other
	 * beans must convert them.
	 */
	public String userType;
	public String mbrLvl;
	/**
	 * silencedFlag is a primitive boolean, false unless the response sets it.
	 */
	public boolean silencedFlag;
	public String headImageUrl;
	public String nickName;
	public int sex;

	public String getGroupName() {
		return groupName;
	}

	public String getUserType() {
		return userType;
	}

	public String getMbrLvl() {
		return mbrLvl;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public int getSex() {
		return sex;
	}
}
