/*
 * Holds one sync entry's sort, objId, objType, quantity and reserve. Every field has a setter but
 * only sort has a getter, so the other values are read through the public fields.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_SyncDataItem implements Serializable {
	public Integer sort;
	public String objId;
	public int objType;
	public Integer quantity;
	public boolean reserve;

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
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
