/*
 * Holds one page of favourite stores as a list alongside the paging counters inherited from the
 * base body.
 */
package com.android.medicine.bean.my.favorite;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FavoriteQueryStoreCollectListBody extends
		MedicineBaseModelBody {
	private List<BN_FavoriteQueryStoreCollectListBodyList> list;// 收藏店铺列表

	public List<BN_FavoriteQueryStoreCollectListBodyList> getList() {
		return list;
	}

	public void setList(
			List<BN_FavoriteQueryStoreCollectListBodyList> list) {
		this.list = list;
	}

	/**
	 * Prints the inherited page, pageSize, pageSum and totalRecords with the list, whose entries
	 * print through their own toString; a null list prints as list=null.
	 */
	@Override
	public String toString() {
		return "FavoriteQueryStoreCollectListBody [page=" + page
				+ ", pageSize=" + pageSize + ", pageSum=" + pageSum
				+ ", totalRecords=" + totalRecords + ", list=" + list + "]";
	}

}
