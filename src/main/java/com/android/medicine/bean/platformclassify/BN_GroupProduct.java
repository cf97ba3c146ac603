/*
 * Describes one group product for listing: name, ids, image, subtitle, spec, two price Strings,
 * activity tags and a card id. Each has a getter with no logic.
 */
package com.android.medicine.bean.platformclassify;

import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import java.io.Serializable;
import java.util.List;

public class BN_GroupProduct implements Serializable {
	public String name;
	public String groupProId;
	public String imgUrl;
	public String proSubTitle;
	public String spec;
	public String price;
	public String marketPrice;
	/**
	 * tags uses BN_ProductActTag, the same element type as BN_pharmacyProductDetailBody.tags.
	 */
	public List<BN_ProductActTag> tags;
	public String cardId;

	public String getName() {
		return name;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProSubTitle() {
		return proSubTitle;
	}

	public String getSpec() {
		return spec;
	}

	public String getPrice() {
		return price;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public List<BN_ProductActTag> getTags() {
		return tags;
	}

	public String getCardId() {
		return cardId;
	}
}
