/*
 * Holds a token and a passport id, profile strings such as mobile, nick name, user name and avatar
 * url, an invite code and an auth status, plus seven boolean flags. All fields are public and the
 * getters only return them.
 */
package com.android.medicine.bean.my.login;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_LoginBody extends MedicineBaseModelBody {
	public boolean full;
	public String token;
	public String passportId;
	public String mobile;
	public String nickName;
	public String avatarUrl;
	public String welcome;
	public String userName;
	/**
	 * The boolean flags default to false, so a missing value cannot be told apart from an explicit
	 * false.
	 */
	public boolean firstTPAL;
	public boolean setPwd;
	public String inviteCode;
	public boolean qq;
	public boolean weChat;
	/**
	 * authStatus is kept as a String, unlike the flags around it, so checks on it compare text
	 * rather than a boolean.
	 */
	public String authStatus;
	public boolean simple;
	public boolean reg;

	public boolean isFull() {
		return full;
	}

	public String getToken() {
		return token;
	}

	public String getPassportId() {
		return passportId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getWelcome() {
		return welcome;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isFirstTPAL() {
		return firstTPAL;
	}

	public boolean isSetPwd() {
		return setPwd;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public boolean isQq() {
		return qq;
	}

	public boolean isWeChat() {
		return weChat;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public boolean isSimple() {
		return simple;
	}

	public boolean isReg() {
		return reg;
	}
}
