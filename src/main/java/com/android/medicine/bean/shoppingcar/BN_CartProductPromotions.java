package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_CartProductPromotions implements Serializable {
	public String title;
	public String type;
	public String showType;
	public String value;
	public String unitNum;
	public String limitConsume;
	public String presentNum;
	public String presentUnit;
	public String presentName;
	public String id;
	public String limitQty;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getShowType() {
		return showType;
	}

	public String getValue() {
		return value;
	}

	public String getUnitNum() {
		return unitNum;
	}

	public String getLimitConsume() {
		return limitConsume;
	}

	public String getPresentNum() {
		return presentNum;
	}

	public String getPresentUnit() {
		return presentUnit;
	}

	public String getPresentName() {
		return presentName;
	}

	public String getId() {
		return id;
	}

	public String getLimitQty() {
		return limitQty;
	}
}
