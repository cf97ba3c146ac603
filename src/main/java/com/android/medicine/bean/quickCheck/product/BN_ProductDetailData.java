/*
 * Extends MedicineBaseModelBody with a product's identity, image, factory, spec, signCode and
 * type. All are Strings except factoryAuth.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ProductDetailData extends MedicineBaseModelBody {
	public String factoryCode;
	public String shortName;
	public String id;
	public String imgUrl;
	public String factory;
	/**
	 * factoryAuth is a primitive int, so it reads 0 when never set and cannot be null.
	 */
	public int factoryAuth;
	public String spec;
	public String signCode;
	public String type;

	public String getFactoryCode() {
		return factoryCode;
	}

	public String getShortName() {
		return shortName;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getFactory() {
		return factory;
	}

	public int getFactoryAuth() {
		return factoryAuth;
	}

	public String getSpec() {
		return spec;
	}

	public String getSignCode() {
		return signCode;
	}

	public String getType() {
		return type;
	}
}
