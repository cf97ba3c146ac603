/*
 * Serializable category grouping a name and id with its BN_PharmacyProduct list;
 * BN_BranchPageHomeBody keeps these in its categorys field.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_HomepageProductCategory implements Serializable {
	public List<BN_PharmacyProduct> products;
	public String categoryName;
	public String categoryId;

	public List<BN_PharmacyProduct> getProducts() {
		return products;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}
}
