/*
 * Serializable product record with id, image, name, spec, prices, subtitle, stock counts, code,
 * brand, barcode, factory, a tag list, a promotions list and a reserve flag. Some fields have
 * setters and others only getters; barcode and factory are the reverse, settable through methods
 * but read only through the public fields.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_PharmacyProduct implements Serializable {
	public String id;
	public String imgUrl;
	public String name;
	public String spec;
	/**
	 * price and marketPrice are strings, so any comparison between them needs parsing.
	 */
	public String price;
	public List<BN_ProductActTag> tags;
	public String marketPrice;
	public String proSubTitle;
	/**
	 * stock and saleStock are separate ints defaulting to 0; only stock has a setter, and nothing
	 * here keeps them consistent.
	 */
	public int stock;
	public int saleStock;
	public String code;
	public String brand;
	/**
	 * getPromotions and getTags return the stored lists themselves, or null when unset.
	 */
	public List<BN_PharmacyProductPromotions> promotions;
	/**
	 * reserve is a boolean here, unlike the string reserve in BN_DiscountPackageDrug.
	 */
	public boolean reserve;
	public String barcode;
	public String factory;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<BN_ProductActTag> getTags() {
		return tags;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getProSubTitle() {
		return proSubTitle;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getSaleStock() {
		return saleStock;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public List<BN_PharmacyProductPromotions> getPromotions() {
		return promotions;
	}

	public boolean isReserve() {
		return reserve;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}
}
