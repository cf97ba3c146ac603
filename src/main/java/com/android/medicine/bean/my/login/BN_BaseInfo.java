/*
 * Holds account state for the logged-in user plus the invite code. The flags record whether a
 * mobile number, QQ or WeChat is bound, whether the disclaimer was confirmed, and whether pay and
 * login passwords exist. They also record whether real-name verification passed, whether the
 * profile is complete and whether the user is silenced. No flag is derived from another; for
 * example, full is not computed from the binding flags.
 */
package com.android.medicine.bean.my.login;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BaseInfo extends MedicineBaseModelBody {

	/**
	 * 是否绑定手机号码
	 */
	private boolean bindMobileFlag;
	
	/**
	 * 是否确认免责声明
	 */
	private boolean readDisclaimerFlag;
	/**
	 * 是否有支付密码
	 */
	private boolean payPwdFlag;
	/**
	 * 实名认证状态(true:已认证,false:未认证)
	 */
	private boolean authFlag;
	/**
	 * 邀请码
	 */
	private String inviteCode;
	/**
	 * 是否完善信息 ，当前用户的个人信息是否完整
	 */
	private boolean full;
	/**
	 * 是否绑定QQ
	 */
	private boolean qq;
	/**
	 * 是否绑定微信
	 */
	private boolean weChat;
	/**
	 * 是否设置了密码
	 */
	private boolean setPwd;
	/**
	 * 是否被禁言，true-是
	 */
	private boolean flagSilenced;
	
	public boolean isBindMobileFlag() {
		return bindMobileFlag;
	}

	public void setBindMobileFlag(boolean bindMobileFlag) {
		this.bindMobileFlag = bindMobileFlag;
	}

	public boolean isReadDisclaimerFlag() {
		return readDisclaimerFlag;
	}

	public void setReadDisclaimerFlag(boolean readDisclaimerFlag) {
		this.readDisclaimerFlag = readDisclaimerFlag;
	}

	public boolean isPayPwdFlag() {
		return payPwdFlag;
	}

	public void setPayPwdFlag(boolean payPwdFlag) {
		this.payPwdFlag = payPwdFlag;
	}

	public boolean isAuthFlag() {
		return authFlag;
	}

	public void setAuthFlag(boolean authFlag) {
		this.authFlag = authFlag;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}
	
	
	
	public boolean isQq() {
		return qq;
	}

	public void setQq(boolean qq) {
		this.qq = qq;
	}

	public boolean isWeChat() {
		return weChat;
	}

	public void setWeChat(boolean weChat) {
		this.weChat = weChat;
	}

	/**
	 * The explicit empty constructor leaves every flag false and inviteCode null until the setters
	 * run.
	 */
	public BN_BaseInfo (){
	}

	public boolean isSetPwd() {
		return setPwd;
	}

	/**
	 * setSetPwd is the setter for the setPwd field, which is why the prefix appears twice.
	 */
	public void setSetPwd(boolean setPwd) {
		this.setPwd = setPwd;
	}

	public boolean isFlagSilenced() {
		return flagSilenced;
	}

	public void setFlagSilenced(boolean flagSilenced) {
		this.flagSilenced = flagSilenced;
	}
	
	
}
