/*
 * One event type on the product detail screen plays two roles: HTTP responses built with a server
 * body, and local signals built from a task id plus parameters such as a product, a product id, or
 * disease, rule and formula ids. Its parameter fields are static, so each constructor writes
 * class-wide state that every reader sees, and the last event built wins. Receivers branch on
 * taskId and then read whichever static fields that path filled.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 药店商品详情
 * 
 * 
 */
public class ET_PharmacyProductDetail extends ET_Base {
	/** 药品详情 */
	public static final int TASKID_DETAIL = java.util.UUID.randomUUID().hashCode();
	/** 通过疾病找推荐方剂产品 */
	public static final int TASKID_PRODETAILREGIMEN = java.util.UUID.randomUUID().hashCode();
	/** 通过疾病找规则产品 */
	public static final int TASKID_PRODETAILRULESPRO = java.util.UUID.randomUUID().hashCode();
	/** 刷新商品详情 */
	public static final int TASKID_UPDATEDETAIL = java.util.UUID.randomUUID().hashCode();
	/** 去购物车界面 */
	public static final int TASKID_SHOPPINGCARD = java.util.UUID.randomUUID().hashCode();
	/** 拿商品活动 */
	public static final int TASKID_PRODUCT_ACTIVITY_LIST = java.util.UUID.randomUUID().hashCode();
	/** 拿商品特殊活动 */
	public static final int TASKID_PRODUCT_ACTIVITY_HG_LIST = java.util.UUID.randomUUID().hashCode();
	/** 在详情页加入购物车 */
	public static final int TASKID_ADD_TO_SHOPPINGCART_SYNC = java.util.UUID.randomUUID().hashCode();
	/** 滑动去商品详情--药品详情跳转 */
	public static final int TASKID_TO_XQ = java.util.UUID.randomUUID().hashCode();
	/** 滑动去商品简介--药品详情跳转 */
	public static final int TASKID_TO_SP = java.util.UUID.randomUUID().hashCode();
	/** 商品收藏 */
	public static final int TASKID_SC_PRO = java.util.UUID.randomUUID().hashCode();
	/** 取消商品收藏 */
	public static final int TASKID_CANCEL_SC_PRO = java.util.UUID.randomUUID().hashCode();
	/** 收藏查询 */
	public static final int TASKID_CHECK_COOLLECTION = java.util.UUID.randomUUID().hashCode();
	/** 分享 */
	public static final int TASKID_SHARE = java.util.UUID.randomUUID().hashCode();
	/** 查找方剂的推荐药品 */
	public static final int TASKID_QURYFORMULAPRO = java.util.UUID.randomUUID().hashCode();
	/** 查找药品全部推荐 */
	public static final int TASKID_QURYFORMULAPROALL = java.util.UUID.randomUUID().hashCode();
	/** 查找药品更多推荐 */
	public static final int TASKID_QURYFORMULAPROMORE = java.util.UUID.randomUUID().hashCode();
	/** 查找方剂的推荐药品加入购物车 */
	public static final int TASKID_QURYFORMULAPROADDTOSHOP = java.util.UUID.randomUUID().hashCode();

	/** 获取线上一键购物车中药品信息 */
	public static final int TASKID_LOADFINISHI = java.util.UUID.randomUUID().hashCode();
	/** 获取生成的购物车中数据 */
	public static final int TASKID_LOADREATEDDATA = java.util.UUID.randomUUID().hashCode();
	/** 获取线上内药sp购物车中数据 */
	public static final int TASKID_LOADNYBYF = java.util.UUID.randomUUID().hashCode();// 查询内药sp询药宝方剂生成的一键购物车商品信息
	/**
	 * 分享商品获取标题
	 */
	public static final int TASKID_GETSHAREGIT = java.util.UUID.randomUUID().hashCode();
	public static final int TASKID_GET_GIFT_FROSHARE = java.util.UUID.randomUUID().hashCode(); // 分享领取礼包任务
	/**
	 * 获取分享商品详情
	 */
	public static final int TASKID_GET_SHARE_PRODETALE = java.util.UUID.randomUUID().hashCode();

	/**
	 * Static and shared by all instances; the five-argument constructor leaves formulaName
	 * unchanged, so it can still hold a value from an earlier six-argument call.
	 */
	public static String diseaseId, ruleId, formulaId, formulaName;
	/**
	 * Only the five-argument constructor sets this flag; the other constructors leave its previous
	 * value in place.
	 */
	public static boolean isLoadData;
	/**
	 * Set by the string constructor; the six-argument constructor writes proId_show instead and
	 * leaves this field untouched.
	 */
	public static String proId;
	public static String proId_show;

	/**
	 * Static, so the product constructor replaces the value for every reader at once.
	 */
	public static BN_PharmacyProduct bnPharmacyProduct;

	/**
	 * Sets taskId directly with no server body, for signals that need no parameters.
	 */
	public ET_PharmacyProductDetail(int taskId) {
		this.taskId = taskId;
	}

	public ET_PharmacyProductDetail(int taskId, BN_PharmacyProduct bnPharmacyProduct) {
		this.taskId = taskId;
		this.bnPharmacyProduct = bnPharmacyProduct;
	}

	public ET_PharmacyProductDetail(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Example: new ET_PharmacyProductDetail(TASKID_DETAIL, "p1") makes proId read "p1" everywhere
	 * until the next call to this constructor.
	 */
	public ET_PharmacyProductDetail(int taskId, String proId) {
		this.taskId = taskId;
		this.proId = proId;
	}

	public ET_PharmacyProductDetail(int taskId, String diseaseId, String ruleId, String formulaId, boolean isLoadData) {
		this.taskId = taskId;
		this.diseaseId = diseaseId;
		this.ruleId = ruleId;
		this.formulaId = formulaId;
		this.isLoadData = isLoadData;
	}

	/**
	 * The last argument is stored in proId_show, not in proId.
	 */
	public ET_PharmacyProductDetail(int taskId, String diseaseId, String ruleId, String formulaId, String formulaName,
			String proId) {
		this.taskId = taskId;
		this.diseaseId = diseaseId;
		this.ruleId = ruleId;
		this.formulaId = formulaId;
		this.formulaName = formulaName;
		this.proId_show = proId;
	}

}
