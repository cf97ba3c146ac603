package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_SyncDataItem implements Serializable {
	public String sort;
	public String objId;
	public int objType;
	public Integer quantity;
	public boolean reserve;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setReserve(boolean reserve) {
		this.reserve = reserve;
	}
}
