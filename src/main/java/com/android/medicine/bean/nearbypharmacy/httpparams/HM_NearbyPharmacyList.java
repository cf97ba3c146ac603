/*
 * Holds the filters, sort choice and page position for a nearby pharmacy list query in public
 * fields. Two constructors fill them: a 12-argument one that sets every field, and a 9-argument
 * one for name searches that leaves some unset. Java picks between them by argument count and
 * types.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_NearbyPharmacyList extends HttpParamsModel {

	public String province;
	public String city;
	public String longitude;
	public String latitude;

	public int active; // 营业状态 0-忽略此条件，1-不限，2-营业中，3-休息中，4-新店,5-放假中,6-暂停营业,7-正在开业
	public float distance;

	public int sort; // 1-智能排序；2-最新优先；3-活动优先；4-距离优先；5积分优先
	public String tags; // 支持的商家标签 0-不限 1-会员优惠 2-店内支付
	public String name; // 查询药店
	public int page; // 当前第几页
	public int pageSize; // 每页有多少条数据
	public int check; // 是否获取商圈列表

	/**
	 * Takes tags before sort, the reverse of the field order, so two adjacent arguments must not
	 * be swapped when calling.
	 */
	public HM_NearbyPharmacyList(String province, String city,
			String longitude, String latitude, int active, float distance,
			String tags, int sort, String name, int page, int pageSize,
			int check) {
		super();
		this.province = province;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.active = active;
		this.distance = distance;
		this.sort = sort;
		this.tags = tags;
		this.name = name;
		this.page = page;
		this.pageSize = pageSize;
		this.check = check;
	}

	/**
	 * Lists every field except check, so two instances differing only in check print the same
	 * text.
	 */
	@Override
	public String toString() {
		return "HM_NearbyPharmacyList [province=" + province + ", city=" + city
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", active=" + active + ", distance=" + distance + ", sort="
				+ sort + ", tags=" + tags + ", name=" + name + ", page=" + page
				+ ", pageSize=" + pageSize + "]";
	}

	/**
	 * Takes name first and leaves province null, distance 0.0f and check 0, since those fields are
	 * never assigned here.
	 */
	public HM_NearbyPharmacyList(String name, String city, String longitude,
			String latitude, int active, String tags, int sort, int page,
			int pageSize) {
		super();
		this.name = name;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.active = active;
		this.sort = sort;
		this.tags = tags;
		this.page = page;
		this.pageSize = pageSize;
	}

}
