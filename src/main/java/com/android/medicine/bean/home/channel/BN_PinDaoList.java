/*
 * Channel product list body whose entries reuse BN_PreferentialListItem from the promotion
 * package. Channel and promotion lists therefore share one item model, and a change to that type
 * affects both.
 */
package com.android.medicine.bean.home.channel;

import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PinDaoList extends MedicineBaseModelBody {

	private List<BN_PreferentialListItem> productList;

	public List<BN_PreferentialListItem> getProductList() {
		return productList;
	}

	public void setProductList(List<BN_PreferentialListItem> productList) {
		this.productList = productList;
	}
	
	

}
