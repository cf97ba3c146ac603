/*
 * Response body that carries an activity tag, a list of BN_ActivityProduct and a list of
 * BN_ActivityRule. Each is a plain field with a getter and setter, and the class adds no logic to
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ActivityListBody extends MedicineBaseModelBody {
	
	/**
	 * 活动标签
	 */
	private String tag;
	/**
	 * 商品列表
	 */
	private List<BN_ActivityProduct> products;
	
	/**
	 * No default list is assigned, so rules stays null until setRules is called.
	 */
	private List<BN_ActivityRule> rules;
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<BN_ActivityProduct> getProducts() {
		return products;
	}

	public void setProducts(List<BN_ActivityProduct> products) {
		this.products = products;
	}

	public List<BN_ActivityRule> getRules() {
		return rules;
	}

	public void setRules(List<BN_ActivityRule> rules) {
		this.rules = rules;
	}
	
}
