/*
 * One product from a scan result: ids, a code, a name, a single image plus a list of carousel
 * images, a spec and a price, each with a plain getter and setter.
 */
package com.android.medicine.bean.quickCheck.search;

import java.util.List;

public class BN_PlateformScanBodyProduct {
	
	private String qwProId; //产品id
	private String qwProCode;
	private String name;//名称
	private String imgUrl;//图片url
	private List<String> imgUrls;//轮播图片url
	private String spec;//产品规格
	private String groupProId; //产品组id
	/**
	 * Price is kept as a String, so arithmetic or comparison needs parsing first, and nothing here
	 * checks its format.
	 */
	private String price;//产品价格
	
	
	public String getQwProId() {
		return qwProId;
	}

	public void setQwProId(String qwProId) {
		this.qwProId = qwProId;
	}

	public String getQwProCode() {
		return qwProCode;
	}

	public void setQwProCode(String qwProCode) {
		this.qwProCode = qwProCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	/**
	 * Stores the caller's list without copying it, so later changes to that list show through
	 * getImgUrls.
	 */
	public void setImgUrls(List<String> imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}



	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	
}
