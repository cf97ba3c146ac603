/*
 * Serializable product record with image, name, price, line price, id, card id, code, brand, spec,
 * barcode, factory, stock and a tag list, all public with getters only.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_EfficacyProduct implements Serializable {
	public String imgUrl;
	public String name;
	/**
	 * price and linePrice are both strings; comparing them numerically requires parsing.
	 */
	public String price;
	public String id;
	public String linePrice;
	/**
	 * getTags hands back this list itself, or null if never assigned.
	 */
	public List<BN_ProductActTag> tags;
	public String cardId;
	public String code;
	public String brand;
	public String spec;
	public String barcode;
	public String factory;
	/**
	 * Primitive int, so it reads 0 when not set.
	 */
	public int stock;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getId() {
		return id;
	}

	public String getLinePrice() {
		return linePrice;
	}

	public List<BN_ProductActTag> getTags() {
		return tags;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCode() {
		return code;
	}

	public String getBrand() {
		return brand;
	}

	public String getSpec() {
		return spec;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getFactory() {
		return factory;
	}

	public int getStock() {
		return stock;
	}
}
