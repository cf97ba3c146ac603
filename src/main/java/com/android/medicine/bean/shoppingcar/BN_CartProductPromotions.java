/*
 * Holds one promotion entry. title, id, presentUnit and presentName are strings; type, showType,
 * unitNum, presentNum and limitQty are Integer; value and limitConsume are Double. Every numeric
 * field is a wrapper type, so each can be null when absent and must be checked before unboxing.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_CartProductPromotions implements Serializable {
	public String title;
	public Integer type;
	public Integer showType;
	public Double value;
	public Integer unitNum;
	public Double limitConsume;
	public Integer presentNum;
	public String presentUnit;
	public String presentName;
	public String id;
	public Integer limitQty;

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public Integer getShowType() {
		return showType;
	}

	public Double getValue() {
		return value;
	}

	public Integer getUnitNum() {
		return unitNum;
	}

	public Double getLimitConsume() {
		return limitConsume;
	}

	public Integer getPresentNum() {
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

	public Integer getLimitQty() {
		return limitQty;
	}
}
