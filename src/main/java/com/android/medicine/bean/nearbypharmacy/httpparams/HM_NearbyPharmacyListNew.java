/*
 * Holds the location, filter flags and page position for a newer nearby pharmacy list query. One
 * constructor serves the city search with type and fee and sale flags. The other serves the
 * branch-wide search and sets national to true. Fields a constructor does not assign keep their
 * defaults: null, 0 or false.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_NearbyPharmacyListNew extends HttpParamsModel {

	public String city;
	public String longitude;
	public String latitude;
	public int type;
	public boolean eFee; // 支持免配送费
	public boolean sFee; // 支持标准配送费
	public boolean sale;// 营销活动
	public boolean nearest; //最近
	public boolean best; // 评分优先
	public int page; // 当前第几页
	public int pageSize; // 每页有多少条数据

	// 全境
	public String branchId;
	/**
	 * Only the branchId constructor sets national to true; the 11-argument constructor leaves it
	 * false and branchId null.
	 */
	public boolean national;

	/**
	 * Omits branchId and national, so a branch-wide query prints like a city query with type 0 and
	 * every fee and sale flag false.
	 */
	@Override
	public String toString() {
		return "HM_NearbyPharmacyListNew [city=" + city + ", longitude=" + longitude + ", latitude=" + latitude + ", type=" + type + ", eFee=" + eFee + ", sFee=" + sFee + ", sale=" + sale + ", nearest=" + nearest + ", best=" + best + ", page=" + page + ", pageSize=" + pageSize + "]";
	}

	public HM_NearbyPharmacyListNew(String city, String longitude, String latitude, int type, boolean eFee, boolean sFee, boolean sale, boolean nearest, boolean best, int page, int pageSize) {
		super();
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.type = type;
		this.eFee = eFee;
		this.sFee = sFee;
		this.sale = sale;
		this.nearest = nearest;
		this.best = best;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Leaves type 0 and eFee, sFee and sale false, because this constructor does not take them.
	 */
	public HM_NearbyPharmacyListNew(String branchId, String city, String longitude, String latitude, boolean nearest, boolean best, int page, int pageSize) {
		super();
		this.branchId = branchId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.nearest = nearest;
		this.best = best;
		national = true;
		this.page = page;
		this.pageSize = pageSize;
	}
}
