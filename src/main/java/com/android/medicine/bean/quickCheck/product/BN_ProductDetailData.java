package com.android.medicine.bean.quickCheck.product;

import java.io.Serializable;

public class BN_ProductDetailData implements Serializable {
	public String factoryCode;
	public int apiStatus;
	public String shortName;
	public String id;
	public String apiMessage;
	public String imgUrl;
	public String factory;
	public int factoryAuth;
	public String spec;
	public String signCode;
	public String type;

	public String getFactoryCode() {
		return factoryCode;
	}

	public int getApiStatus() {
		return apiStatus;
	}

	public String getShortName() {
		return shortName;
	}

	public String getId() {
		return id;
	}

	public String getApiMessage() {
		return apiMessage;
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
