/*
 * Response body holding the detail of a single order: ids and status, store name, address, phone
 * and coordinates, working and delivery times, receiver and pickup data, payment type, user and
 * service notes, amounts and discounts, refund state, combo items, gift lines, seconds left to pay
 * and delivery-fee display. Product and gift lines are lists of BN_OrderDetailListBodyData, and
 * combos are BN_OrderComboData. Every member is a private field with plain accessors. Nothing is
 * computed, so totals and states are only what was set.
 */
package com.android.medicine.bean.my.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

public class BN_QueryOrderDetailBody extends MedicineBaseModelBody {
	
	/**
	 * Both discount breakdowns are single Strings, not lists, so any itemisation is carried inside
	 * the text; their accessors only store and return it.
	 */
	private String  proDiscountAccounts; //商品优惠明细
	private String  couponDiscountAccounts; //优惠券优惠明细
	public String getProDiscountAccounts() {
		return proDiscountAccounts;
	}
	public void setProDiscountAccounts(String proDiscountAccounts) {
		this.proDiscountAccounts = proDiscountAccounts;
	}
	public String getCouponDiscountAccounts() {
		return couponDiscountAccounts;
	}
	public void setCouponDiscountAccounts(String couponDiscountAccounts) {
		this.couponDiscountAccounts = couponDiscountAccounts;
	}
	/**
	 * Identity and store fields are all Strings; orderId and orderCode are kept apart, and nothing
	 * here derives one from the other.
	 */
	private String orderId;//订单号
	private String orderCode;
	private String branchName;
	private String branchId;
	private String branchMobile;
	/**
	 * orderStatus, deliverType, payType and appraiseStatus are int codes that default to 0 until
	 * set, while deliverStatus is a String, so compare it as text rather than against those int
	 * codes.
	 */
	private int orderStatus;//头尾标识订单状态
	/**
	 * Working and delivery times are Strings, so any time-window check must parse them first.
	 */
	private String workStart;//营业开始时间
	private String workEnd;//营业结束时间
	private String deliverStart;//配送开始时间
	private String deliverEnd;//配送结束时间
	/**
	 * create and createStr are separate String fields; setting one leaves the other unchanged.
	 */
	private String create;//订单提交时间
	private String receiver;//收货人
	private String receiverTel;//收货人的联系方式
	private int deliverType;//订单的配送类型
	private String deliverStatus;//配送状态
	private String waybillNo;//物流单号
	private String expressCompany;//物流公司
	private String receiveCode;//取件码
	private String receiveAddr;//送货起点或者取件储物台的地址
	private int payType;//支付类型
	private String actTitle;//活动名称
	private String  orderDescUser;//用户订单备注信息
	private String giftName;//赠品信息
	private String orderDesc;//微商城订单备注（客服）
	/**
	 * Coordinates are Strings, and the longitude names are spelled receiveLnt and branchLot; keep
	 * those spellings when touching the accessors, and parse before any distance math.
	 */
	private String receiveLnt;//顾客经度
	private String receiveLat;//顾客纬度
	/**
	 * Product lines of the order; like every object field here, it is null until set, so check
	 * before iterating.
	 */
	private ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs;//商品信息
	private String branchAddr;//门店地址
	private int appraiseStatus;//评价状态
	private String  createStr;
	/**
	 * Declared double, although the line item's proAmount is an int count; two setters, one taking
	 * int and one taking double, both write it.
	 */
	private double proAmount;
	private String branchLot;//门店经度
	private String branchLat;//门店纬度
	/**
	 * Money amounts are doubles stored as given: nothing here checks that finalAmount equals
	 * proAmount minus discounts plus deliverAmount, and doubles can carry binary rounding, so
	 * format them before display.
	 */
	private double discountAmount;//优惠金额
	private double deliverAmount;//送货费用
	private double finalAmount;//订单实际支付金额
	private String branchPmt;//门店优惠信息
	
	//部分退款（0是没有部分退款，1是部分退款）
	private int refundStatus;//部分退款（0是没有部分退款，1是部分退款）
	
	/**
	 * Declared as List, while the two item lists are ArrayList, so its accessors take and return
	 * the wider type.
	 */
	private List<BN_OrderComboData> orderComboVOs; //组合优惠商品
	
	/**
	 * Gift lines reuse BN_OrderDetailListBodyData, the same class as the product lines.
	 */
	private ArrayList<BN_OrderDetailListBodyData> redemptionPro; //赠品列表
	
	//server tel
	private String serviceTel;
	
	//待支付秒数
	private long paySeconds;
	
	private String    deliverLast;
	
	private String orderPmt; //订单优惠信息
	
	/**
	 * memberDiscountAmount is a double defaulting to 0.0; cardName is null until set.
	 */
	private double memberDiscountAmount; //会员折扣价
	private String cardName; //会员卡名称
	
	
	
	/**
	 * The spelling Titie is shared by the field and its getter and setter.
	 */
	private String deliveryFeeTitie;
	
	/**
	 * False until set, as a boolean field default.
	 */
	private boolean deliveryFeeFlag;
	
	
	
	/**
	 * Every accessor from here on reads or writes exactly one field, with no checks or defaults.
	 */
	public String getCreateStr() {
		return createStr;
	}
	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}
	/**
	 * Overload for an int: a call such as setProAmount(3) picks this one and stores 3.0 in the
	 * double field.
	 */
	public void setProAmount(int proAmount) {
		this.proAmount = proAmount;
	}
	public String getBranchLot() {
		return branchLot;
	}
	public void setBranchLot(String branchLot) {
		this.branchLot = branchLot;
	}
	public String getBranchLat() {
		return branchLat;
	}
	public void setBranchLat(String branchLat) {
		this.branchLat = branchLat;
	}
	public double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}
	public double getDeliverAmount() {
		return deliverAmount;
	}
	public void setDeliverAmount(double deliverAmount) {
		this.deliverAmount = deliverAmount;
	}
	
	/**
	 * Overload for a double; an int argument never reaches here, since the exact int match above
	 * wins.
	 */
	public void setProAmount(double proAmount) {
		this.proAmount = proAmount;
	}
	public double getFinalAmount() {
		return finalAmount;
	}
	public void setFinalAmount(double finalAmount) {
		this.finalAmount = finalAmount;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public String getBranchMobile() {
		return branchMobile;
	}
	public void setBranchMobile(String branchMobile) {
		this.branchMobile = branchMobile;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getWorkStart() {
		return workStart;
	}
	public void setWorkStart(String workStart) {
		this.workStart = workStart;
	}
	public String getWorkEnd() {
		return workEnd;
	}
	public void setWorkEnd(String workEnd) {
		this.workEnd = workEnd;
	}
	public String getDeliverStart() {
		return deliverStart;
	}
	public void setDeliverStart(String deliverStart) {
		this.deliverStart = deliverStart;
	}
	public String getDeliverEnd() {
		return deliverEnd;
	}
	public void setDeliverEnd(String deliverEnd) {
		this.deliverEnd = deliverEnd;
	}
	public String getCreate() {
		return create;
	}
	public void setCreate(String create) {
		this.create = create;
	}
	public String getReceiver() {
		return receiver;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public String getReceiverTel() {
		return receiverTel;
	}
	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}
	public int getDeliverType() {
		return deliverType;
	}
	public void setDeliverType(int deliverType) {
		this.deliverType = deliverType;
	}
	public String getDeliverStatus() {
		return deliverStatus;
	}
	public void setDeliverStatus(String deliverStatus) {
		this.deliverStatus = deliverStatus;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	public String getExpressCompany() {
		return expressCompany;
	}
	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}
	public String getReceiveCode() {
		return receiveCode;
	}
	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}
	public String getReceiveAddr() {
		return receiveAddr;
	}
	public void setReceiveAddr(String receiveAddr) {
		this.receiveAddr = receiveAddr;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public String getActTitle() {
		return actTitle;
	}
	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
	public String getOrderDescUser() {
		return orderDescUser;
	}
	public void setOrderDescUser(String orderDescUser) {
		this.orderDescUser = orderDescUser;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public String getOrderDesc() {
		return orderDesc;
	}
	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public String getReceiveLnt() {
		return receiveLnt;
	}
	public void setReceiveLnt(String receiveLnt) {
		this.receiveLnt = receiveLnt;
	}
	public String getReceiveLat() {
		return receiveLat;
	}
	public void setReceiveLat(String receiveLat) {
		this.receiveLat = receiveLat;
	}
	/**
	 * Returns the stored list itself, so changes made through it affect this body.
	 */
	public ArrayList<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}
	public void setMicroMallOrderDetailVOs(
			ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}
	public String getBranchAddr() {
		return branchAddr;
	}
	public void setBranchAddr(String branchAddr) {
		this.branchAddr = branchAddr;
	}
	public int getAppraiseStatus() {
		return appraiseStatus;
	}
	public void setAppraiseStatus(int appraiseStatus) {
		this.appraiseStatus = appraiseStatus;
	}
	/**
	 * Returns the double stored by either setProAmount overload.
	 */
	public double getProAmount() {
		return proAmount;
	}
	public String getBranchPmt() {
		return branchPmt;
	}
	public void setBranchPmt(String branchPmt) {
		this.branchPmt = branchPmt;
	}
	/**
	 * Returns the int as set; the field comment lists 0 and 1, and 0 is also the default before
	 * any set.
	 */
	public int getRefundStatus()
	{
		return refundStatus;
	}
	public void setRefundStatus(int refundStatus)
	{
		this.refundStatus = refundStatus;
	}
	
	public List<BN_OrderComboData> getOrderComboVOs()
	{
		return orderComboVOs;
	}
	public void setOrderComboVOs(List<BN_OrderComboData> orderComboVOs)
	{
		this.orderComboVOs = orderComboVOs;
	}
	public ArrayList<BN_OrderDetailListBodyData> getRedemptionPro() {
		return redemptionPro;
	}
	public void setRedemptionPro(
			ArrayList<BN_OrderDetailListBodyData> redemptionPro) {
		this.redemptionPro = redemptionPro;
	}
	public String getServiceTel() {
		return serviceTel;
	}
	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}
	/**
	 * A long count that defaults to 0 until set; this class does not count it down.
	 */
	public long getPaySeconds() {
		return paySeconds;
	}
	public void setPaySeconds(long paySeconds) {
		this.paySeconds = paySeconds;
	}
	public String getDeliverLast() {
		return deliverLast;
	}
	public void setDeliverLast(String deliverLast) {
		this.deliverLast = deliverLast;
	}
	public String getOrderPmt() {
		return orderPmt;
	}
	public void setOrderPmt(String orderPmt) {
		this.orderPmt = orderPmt;
	}
	public double getMemberDiscountAmount() {
		return memberDiscountAmount;
	}
	public void setMemberDiscountAmount(double memberDiscountAmount) {
		this.memberDiscountAmount = memberDiscountAmount;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getDeliveryFeeTitie() {
		return deliveryFeeTitie;
	}
	public void setDeliveryFeeTitie(String deliveryFeeTitie) {
		this.deliveryFeeTitie = deliveryFeeTitie;
	}
	public boolean isDeliveryFeeFlag() {
		return deliveryFeeFlag;
	}
	public void setDeliveryFeeFlag(boolean deliveryFeeFlag) {
		this.deliveryFeeFlag = deliveryFeeFlag;
	}
	
	
	
}
