/*
 * Response body describing the newcomer gift offers that can be shown: a first-order gift package,
 * a gift package tied to newGMActId, an unpack flag, and a rush badge with its data. Each boolean
 * flag is followed by the fields that describe it. Nothing here links a flag to those fields, so
 * the caller should check the flag before reading them. All state is plain private fields behind
 * getters and setters, with no rule of its own beyond what callers set.
 */
package com.android.medicine.bean.my.newcustom;

import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingInfoBody;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_NewGmBody extends MedicineBaseModelBody{
	/**
	 * The first-order fields and their accessors share the fisrt spelling, so renaming one means
	 * renaming the other to keep them matched.
	 */
	private boolean fisrtOrderGift;	//是否存在有首赠信息
	private String fisrtOrderPkgUrl;//首赠信息的图片Url
	private String fisrtOrderPkgId;	//首赠信息的礼包Id
	private String fisrtOrderPkgName; //首赠信息的礼包名称
	
	private boolean giftPkg;		//是否存在还赠礼包
	private String newGMActId;		//还赠礼包对应的还赠活动的Id
	private String giftPkgUrl;		//还赠礼包对应的礼包展示的url
	private String giftPkgId;		//还赠礼包的Id
	private String giftPkgName;		//还赠礼包的名称
	
	private boolean unpack;			//是否存在拆礼包信息
	
	private boolean newGMRush;		//是否显示新人有礼徽标
	/**
	 * Read rush together with newGMRush, since neither is set from the other here.
	 */
	private BN_PlateformPanicbuyingInfoBody rush;	//新人已领赠徽标数据
	
	/**
	 * Boolean accessors use the is prefix, as in isGiftPkg, isUnpack, isFisrtOrderGift and
	 * isNewGMRush, while every other field uses get.
	 */
	public boolean isGiftPkg() {
		return giftPkg;
	}
	public void setGiftPkg(boolean giftPkg) {
		this.giftPkg = giftPkg;
	}
	public String getNewGMActId() {
		return newGMActId;
	}

	public void setNewGMActId(String newGMActId) {
		this.newGMActId = newGMActId;
	}
	public String getGiftPkgUrl() {
		return giftPkgUrl;
	}
	/**
	 * The setter parameters pkgUrl, pkgId and pkgName differ from the field names, but each
	 * assignment targets the matching giftPkg field.
	 */
	public void setGiftPkgUrl(String pkgUrl) {
		this.giftPkgUrl = pkgUrl;
	}
	public String getGiftPkgId() {
		return giftPkgId;
	}
	public void setGiftPkgId(String pkgId) {
		this.giftPkgId = pkgId;
	}
	public String getGiftPkgName() {
		return giftPkgName;
	}
	public void setGiftPkgName(String pkgName) {
		this.giftPkgName = pkgName;
	}
	public boolean isUnpack() {
		return unpack;
	}
	public void setUnpack(boolean unpack) {
		this.unpack = unpack;
	}
	public boolean isFisrtOrderGift() {
		return fisrtOrderGift;
	}
	public void setFisrtOrderGift(boolean fisrtOrderGift) {
		this.fisrtOrderGift = fisrtOrderGift;
	}
	public String getFisrtOrderPkgUrl() {
		return fisrtOrderPkgUrl;
	}
	public void setFisrtOrderPkgUrl(String fisrtOrderPkgUrl) {
		this.fisrtOrderPkgUrl = fisrtOrderPkgUrl;
	}
	public String getFisrtOrderPkgId() {
		return fisrtOrderPkgId;
	}
	public void setFisrtOrderPkgId(String fisrtOrderPkgId) {
		this.fisrtOrderPkgId = fisrtOrderPkgId;
	}
	public String getFisrtOrderPkgName() {
		return fisrtOrderPkgName;
	}
	public void setFisrtOrderPkgName(String fisrtOrderPkgName) {
		this.fisrtOrderPkgName = fisrtOrderPkgName;
	}
	
	public boolean isNewGMRush() {
		return newGMRush;
	}
	public void setNewGMRush(boolean newGMRush) {
		this.newGMRush = newGMRush;
	}
	public BN_PlateformPanicbuyingInfoBody getRush() {
		return rush;
	}
	public void setRush(BN_PlateformPanicbuyingInfoBody rush) {
		this.rush = rush;
	}
	
	
}
