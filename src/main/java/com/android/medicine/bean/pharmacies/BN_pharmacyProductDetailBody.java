/*
 * Extends MedicineBaseModelBody with the data of one product detail: identity, branch, images,
 * several prices, rush and activity data, coupons, cards, combos, instructions and stock. Every
 * field is public and every getter simply returns the stored value. Returned lists are the
 * object's own, so a caller that changes one also changes this object.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_pharmacyProductDetailBody extends MedicineBaseModelBody {
	public String id;
	public BN_PharmacyNew branch;
	/**
	 * imgUrls and imgUrl are independent fields. Setting one leaves the other untouched, so code
	 * that shows images must decide which of the two to read.
	 */
	public List<String> imgUrls;
	/**
	 * rushFlag, hasAct, cashFlag and reserve are primitive booleans, so an absent value reads as
	 * false and cannot be told apart from an explicit false.
	 */
	public boolean rushFlag;
	/**
	 * rushPrice, price, marketPrice and gmPrice are all Strings. Any arithmetic or comparison
	 * between them needs parsing, and the parsing must handle null or empty text.
	 */
	public String rushPrice;
	public String price;
	public int rushLimit;
	/**
	 * rushTimestamp and rushLimit are primitives, so they read 0 when the source held no value.
	 * Code cannot tell that apart from a real 0.
	 */
	public long rushTimestamp;
	public boolean hasAct;
	public String cardId;
	public List<BN_ProductActTag> tags;
	public String marketPrice;
	public String gmPrice;
	public List<BN_CouponBodyNew> coupons;
	public List<BN_HigherGMCard> cards;
	public String name;
	public String spec;
	public String factory;
	/**
	 * The nested object carries its own groupProId, separate from the top-level groupProId field.
	 * This class does nothing to keep the two equal.
	 */
	public BN_pharmacyProductDetailBodyShareActProDetailVO shareActProDetailVO;
	public String proSubTitle;
	public String proUnit;
	public String scoreActTitle;
	public boolean cashFlag;
	public String userDesc;
	public String signCode;
	public String activityTag;
	public List<String> activityIntros;
	public String redemptionActId;
	public String redemptionInfo;
	public List<BN_DiscountPackage> combos;
	public BN_pharmacyProductDetailBodyInstructions instructions;
	public List<BN_EfficacyProduct> efficacyProductList;
	public String actTitle;
	public String actDate;
	public List<String> remarks;
	public String groupProId;
	public String imgUrl;
	public boolean reserve;
	public String code;
	/**
	 * stock and saleStock are boxed Integers and may be null. Writing stock > 0 unboxes the value
	 * and throws NullPointerException when it is null.
	 */
	public Integer stock;
	public Integer saleStock;

	public String getId() {
		return id;
	}

	public BN_PharmacyNew getBranch() {
		return branch;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}

	public boolean isRushFlag() {
		return rushFlag;
	}

	public String getRushPrice() {
		return rushPrice;
	}

	public String getPrice() {
		return price;
	}

	public int getRushLimit() {
		return rushLimit;
	}

	public long getRushTimestamp() {
		return rushTimestamp;
	}

	public boolean isHasAct() {
		return hasAct;
	}

	public String getCardId() {
		return cardId;
	}

	public List<BN_ProductActTag> getTags() {
		return tags;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getGmPrice() {
		return gmPrice;
	}

	public List<BN_CouponBodyNew> getCoupons() {
		return coupons;
	}

	public List<BN_HigherGMCard> getCards() {
		return cards;
	}

	public String getName() {
		return name;
	}

	public String getSpec() {
		return spec;
	}

	public String getFactory() {
		return factory;
	}

	public BN_pharmacyProductDetailBodyShareActProDetailVO getShareActProDetailVO() {
		return shareActProDetailVO;
	}

	public String getProSubTitle() {
		return proSubTitle;
	}

	public String getProUnit() {
		return proUnit;
	}

	public String getScoreActTitle() {
		return scoreActTitle;
	}

	public boolean isCashFlag() {
		return cashFlag;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public String getSignCode() {
		return signCode;
	}

	public String getActivityTag() {
		return activityTag;
	}

	public List<String> getActivityIntros() {
		return activityIntros;
	}

	public String getRedemptionActId() {
		return redemptionActId;
	}

	public String getRedemptionInfo() {
		return redemptionInfo;
	}

	public List<BN_DiscountPackage> getCombos() {
		return combos;
	}

	public BN_pharmacyProductDetailBodyInstructions getInstructions() {
		return instructions;
	}

	public List<BN_EfficacyProduct> getEfficacyProductList() {
		return efficacyProductList;
	}

	public String getActTitle() {
		return actTitle;
	}

	public String getActDate() {
		return actDate;
	}

	public List<String> getRemarks() {
		return remarks;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public boolean isReserve() {
		return reserve;
	}

	public String getCode() {
		return code;
	}

	public Integer getStock() {
		return stock;
	}

	public Integer getSaleStock() {
		return saleStock;
	}
}
