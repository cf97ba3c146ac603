/*
 * Holds one line of an order: product code, image, name, spec, store product id, quantity, unit
 * and discounted price, plus activity, freebie and gift-package fields. Every field has one plain
 * getter and setter, and nothing is computed or checked. The order detail body uses this class for
 * both its product lines and its gift lines.
 */
package com.android.medicine.bean.my.myorder;

public class BN_OrderDetailListBodyData {

	/**
	 * Primitive fields such as this flag, giftSource, actType, proAmount and freeBieQty default to
	 * false or 0 until set, while String fields stay null.
	 */
	private boolean freebieFlag;//表示是否是赠品
	private String giftId;//赠品活动id
	private int giftSource;//赠品类型：满减、满赠，满品
	private String actId;//活动id
	private String productCode;//药品标码
	private String imgUrl;//商品图片
	private String proName;//商品名
	/**
	 * The discounted amount is a String while the unit price is a double, so parse it before
	 * comparing or summing the two.
	 */
	private String priceDiscount;//实际支付金额（折扣价）
	private int actType;//活动类型
	private String actTitle;//活动标题
	/**
	 * An int count here, unlike the double proAmount in the order detail body.
	 */
	private int proAmount;//购买的商品数量
	private int freeBieQty;//赠品数量
	private String freeBieName;//赠品名称
	//支付详情
	private double price;//单价
	private String branchProId;//门店商品id
	
	private String actDesc;//活动描述(如：买多种商品享受活动价)
	private String spec;//规格
	
	private boolean giftPkgFlag;//活动区分（false = 普通活动，true = 组合/打包活动）
	/**
	 * Held as a String, so the zero the comment mentions arrives as text; read giftPkgFlag first
	 * to tell package activities apart.
	 */
	private String giftPkgId;//总活动id（非组合打包活动，此值为0）

	/**
	 * Boolean getters use the is prefix and the others use get; none adds logic.
	 */
	public boolean isFreebieFlag() {
		return freebieFlag;
	}
	public void setFreebieFlag(boolean freebieFlag) {
		this.freebieFlag = freebieFlag;
	}
	public String getGiftId() {
		return giftId;
	}
	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	public int getGiftSource() {
		return giftSource;
	}
	public void setGiftSource(int giftSource) {
		this.giftSource = giftSource;
	}
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getPriceDiscount() {
		return priceDiscount;
	}
	public void setPriceDiscount(String priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

	public int getActType() {
		return actType;
	}
	public void setActType(int actType) {
		this.actType = actType;
	}
	public String getActTitle() {
		return actTitle;
	}
	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
	public int getProAmount() {
		return proAmount;
	}
	public void setProAmount(int proAmount) {
		this.proAmount = proAmount;
	}
	public int getFreeBieQty() {
		return freeBieQty;
	}
	public void setFreeBieQty(int freeBieQty) {
		this.freeBieQty = freeBieQty;
	}
	public String getFreeBieName() {
		return freeBieName;
	}
	public void setFreeBieName(String freeBieName) {
		this.freeBieName = freeBieName;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getBranchProId() {
		return branchProId;
	}
	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}
	public String getActDesc() {
		return actDesc;
	}
	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public boolean isGiftPkgFlag() {
		return giftPkgFlag;
	}
	public void setGiftPkgFlag(boolean giftPkgFlag) {
		this.giftPkgFlag = giftPkgFlag;
	}
	public String getGiftPkgId() {
		return giftPkgId;
	}
	public void setGiftPkgId(String giftPkgId) {
		this.giftPkgId = giftPkgId;
	}
	
	
	
}
