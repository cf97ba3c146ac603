package com.android.medicine.bean.messagebox.message;

import com.android.medicineCommon.db.coupon_noti.CouponNoti;

import java.io.Serializable;

/**
 * A message of the message box as the server lists it; valueOf turns it into the CouponNoti row
 * that the local cache and the list show. The server's id becomes the row's id and messageId
 * (the list's row click reports the id read); a number the server leaves out keeps the row's 0.
 */
public class BN_BaseMessageVo implements Serializable {
	public Long id;
	public Integer type;
	public Integer status;
	public String title;
	public String showTitle;
	public String content;
	public String contentType;
	public String formatShowTime;
	public String date;
	public String endtime;
	public String amount;
	public String attentionName;
	public String balanceId;
	public String branchId;
	public String cardId;
	public String drugGuideId;
	public String imgUrl;
	public String myCouponId;
	public String objId;
	public String orderCode;
	public String orderDate;
	public String orderId;
	public String remark;
	public String url;
	public Integer unreadCounts;

	public static CouponNoti valueOf(BN_BaseMessageVo vo) {
		CouponNoti noti = new CouponNoti();
		noti.setId(vo.id);
		noti.setMessageId(vo.id);
		if (vo.type != null) {
			noti.setType(vo.type);
		}
		if (vo.status != null) {
			noti.setStatus(vo.status);
		}
		noti.setTitle(vo.title);
		noti.setShowTitle(vo.showTitle);
		noti.setContent(vo.content);
		noti.setContentType(vo.contentType);
		noti.setFormatShowTime(vo.formatShowTime);
		noti.setDate(vo.date);
		noti.setEndtime(vo.endtime);
		noti.setAmount(vo.amount);
		noti.setAttentionName(vo.attentionName);
		noti.setBalanceId(vo.balanceId);
		noti.setBranchId(vo.branchId);
		noti.setCardId(vo.cardId);
		noti.setDrugGuideId(vo.drugGuideId);
		noti.setImgUrl(vo.imgUrl);
		noti.setMyCouponId(vo.myCouponId);
		noti.setObjId(vo.objId);
		noti.setOrderCode(vo.orderCode);
		noti.setOrderDate(vo.orderDate);
		noti.setOrderId(vo.orderId);
		noti.setRemark(vo.remark);
		noti.setUrl(vo.url);
		if (vo.unreadCounts != null) {
			noti.setUnreadCounts(vo.unreadCounts);
		}
		return noti;
	}
}
