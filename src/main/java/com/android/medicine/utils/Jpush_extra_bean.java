/*
 * Read-only holder for a push message's extras. Nothing here sets the fields, so each getter
 * returns null, or 0 for getUnreadCounts, until something writes the fields directly.
 */
package com.android.medicine.utils;

/**
 * 极光推送消息里 extras 的内容
 */
public class Jpush_extra_bean {
	private String nd;
	private String nid;
	private String type;
	private String objId;
	private String od;
	private String oid;
	private String ot;
	private String s;
	private String t;
	private String url;
	private String href;
	private String branchId;
	private String groupId;
	private String orderId;
	private String contentType;
	/**
	 * Unlike the String fields it can't be null; an unset value reads as 0.
	 */
	private int unreadCounts;

	public String getNd() {
		return nd;
	}

	public String getNid() {
		return nid;
	}

	public String getType() {
		return type;
	}

	public String getObjId() {
		return objId;
	}

	public String getOd() {
		return od;
	}

	public String getOid() {
		return oid;
	}

	public String getOt() {
		return ot;
	}

	public String getS() {
		return s;
	}

	public String getT() {
		return t;
	}

	public String getUrl() {
		return url;
	}

	public String getHref() {
		return href;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getContentType() {
		return contentType;
	}

	public int getUnreadCounts() {
		return unreadCounts;
	}
}
