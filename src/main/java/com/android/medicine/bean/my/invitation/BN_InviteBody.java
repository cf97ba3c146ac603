/*
 * Holds one invitation activity record: activity title and rule text, banner and share texts and
 * image links, a gift package id and title, activity and unpack time bounds kept as strings, a
 * numeric status, the gift items, the upline members, an unpack flag and a QR-code image link.
 * Nothing here parses, validates or derives values. Each field is read and written only through
 * its own getter and setter, so what status or the time strings mean is decided by the code that
 * fills and reads the object.
 */
package com.android.medicine.bean.my.invitation;

import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 任务码任务
 */
public class BN_InviteBody extends MedicineBaseModelBody {

	/**
	 * Every reference field starts as null, status as 0 and unpack as false until a setter assigns
	 * them.
	 */
	private String			actId;
	private String			actTitle;
	private String			actRule;
	private String			bannerUrl;
	private String			shareDesc;
	private String			shareImgUrl;
	private String			shareName;
	private String			circleUrl;
	private String			wxUrl;
	private String			giftPkgId;
	private String			giftPkgTitle;
	/**
	 * begin, end, unpackBegin and unpackEnd are plain strings; this class does no date parsing and
	 * no check that a begin comes before its end.
	 */
	private String			begin;
	private String			end;
	private String			unpackBegin;
	private String			unpackEnd;
	private String			refId;
	private int				status;
	/**
	 * getItems and getMembers hand back the stored list itself, so adding to or clearing the
	 * returned list changes this object's contents.
	 */
	private List<BN_InviteGift>	items;
	private List<BN_QueryMemberDetailBody> members;	// 上线信息
	/**
	 * unpack is set independently of status; nothing here keeps the two consistent with each
	 * other.
	 */
	private boolean			unpack;
	private String			qrCodeUrl; //二维码图片地址
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getActTitle() {
		return actTitle;
	}
	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
	public String getActRule() {
		return actRule;
	}
	public void setActRule(String actRule) {
		this.actRule = actRule;
	}
	public String getBannerUrl() {
		return bannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public String getShareDesc() {
		return shareDesc;
	}
	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}
	public String getCircleUrl() {
		return circleUrl;
	}
	public void setCircleUrl(String circleUrl) {
		this.circleUrl = circleUrl;
	}
	public String getWxUrl() {
		return wxUrl;
	}
	public void setWxUrl(String wxUrl) {
		this.wxUrl = wxUrl;
	}
	public String getGiftPkgId() {
		return giftPkgId;
	}
	public void setGiftPkgId(String giftPkgId) {
		this.giftPkgId = giftPkgId;
	}
	public String getGiftPkgTitle() {
		return giftPkgTitle;
	}
	public void setGiftPkgTitle(String giftPkgTitle) {
		this.giftPkgTitle = giftPkgTitle;
	}
	public String getBegin() {
		return begin;
	}
	public void setBegin(String begin) {
		this.begin = begin;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public String getUnpackBegin() {
		return unpackBegin;
	}
	public void setUnpackBegin(String unpackBegin) {
		this.unpackBegin = unpackBegin;
	}
	public String getUnpackEnd() {
		return unpackEnd;
	}
	public void setUnpackEnd(String unpackEnd) {
		this.unpackEnd = unpackEnd;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<BN_InviteGift> getItems() {
		return items;
	}
	public void setItems(List<BN_InviteGift> items) {
		this.items = items;
	}
	public List<BN_QueryMemberDetailBody> getMembers() {
		return members;
	}
	public void setMembers(List<BN_QueryMemberDetailBody> members) {
		this.members = members;
	}
	public boolean isUnpack() {
		return unpack;
	}
	public void setUnpack(boolean unpack) {
		this.unpack = unpack;
	}
	public String getRefId() {
		return refId;
	}
	public void setRefId(String refId) {
		this.refId = refId;
	}
	public String getShareName() {
		return shareName;
	}
	public void setShareName(String shareName) {
		this.shareName = shareName;
	}
	
	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}
	public String getShareImgUrl() {
		return shareImgUrl;
	}
	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}	
	
	
}
