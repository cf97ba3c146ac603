/*
 * Holds one string per share target (WeChat moments, WeChat friend, Weibo, QQ Zone and a QR code),
 * with a plain getter and setter for each and no logic of its own.
 */
package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_InviteFriendBody extends MedicineBaseModelBody {

	private String weChatCircle; // 微信朋友圈
	private String weChartFriend; // 微信好友
	private String weiBo; // 微博
	private String qZone; // QQ空间
	private String qrCode; // 二维码

	public String getWeChatCircle() {
		return weChatCircle;
	}

	public void setWeChatCircle(String weChatCircle) {
		this.weChatCircle = weChatCircle;
	}

	public String getWeChartFriend() {
		return weChartFriend;
	}

	public void setWeChartFriend(String weChartFriend) {
		this.weChartFriend = weChartFriend;
	}

	public String getWeiBo() {
		return weiBo;
	}

	public void setWeiBo(String weiBo) {
		this.weiBo = weiBo;
	}

	/**
	 * The accessor pair for qZone is named getqZone and setqZone, keeping the field's lower-case
	 * first letter.
	 */
	public String getqZone() {
		return qZone;
	}

	public void setqZone(String qZone) {
		this.qZone = qZone;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

}
