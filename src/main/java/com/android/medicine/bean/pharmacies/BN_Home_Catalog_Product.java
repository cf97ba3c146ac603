/*
 * Carries an int type together with a BN_PharmacyProduct and a BN_DrugClassify list. The two
 * constants name the type values 0 and 1.
 */
package com.android.medicine.bean.pharmacies;

import java.util.List;

/**
 * 多类型 Product
 * 
 */
public class BN_Home_Catalog_Product {
	/**
	 * 默认商品类型
	 */
	public static final int DEFAULT_PRODUCT_TYPE = 0;

	/**
	 * 分类随机数
	 */
	public static final int RANDOM_CATALOG_TYPE = 1;

	/**
	 * 类型
	 */
	private int type;

	/**
	 * Product Obj
	 */
	private BN_PharmacyProduct mProduct;

	/**
	 * Catalog Obj
	 */
	private List<BN_DrugClassify> mDrugClassify;

	/**
	 * An unset type reads as 0, which equals DEFAULT_PRODUCT_TYPE. Nothing in this class checks
	 * that the type matches which payload field is filled.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public BN_PharmacyProduct getProduct() {
		return mProduct;
	}

	public void setProduct(BN_PharmacyProduct mProduct) {
		this.mProduct = mProduct;
	}

	public List<BN_DrugClassify> getDrugClassify() {
		return mDrugClassify;
	}

	public void setDrugClassify(List<BN_DrugClassify> mDrugClassify) {
		this.mDrugClassify = mDrugClassify;
	}

}
