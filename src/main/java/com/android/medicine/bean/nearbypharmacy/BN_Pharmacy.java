/*
 * Extends MedicineBaseModelBody with a pharmacy's identity, contact, location, rating, tag and
 * promotion details. Every field is public and exposed through a getter only, so there is no
 * setter path; code that changes a value, such as the checked flag, assigns the field directly.
 * Primitive fields default to 0, 0.0 or false and object fields to null when nothing assigns them.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_Pharmacy extends MedicineBaseModelBody {
	/**
	 * Holds distance as a string, while distanceVal below holds a double; nothing here keeps the
	 * two in step.
	 */
	public String distance;
	public boolean checked;
	public String shortName;
	public String name;
	public String id;
	public String brandImgUrl;
	public String intro;
	public int active;
	public String tel;
	public String addr;
	/**
	 * Coordinates are strings and must be parsed before any numeric use.
	 */
	public String latitude;
	public String longitude;
	/**
	 * isStar and isTopStar are strings rather than booleans, so getIsStar returns the raw text
	 * instead of true or false.
	 */
	public String isStar;
	public String province;
	public String city;
	public int mshopStar;
	/**
	 * getTags returns this list itself, so callers that modify it modify the bean; it is null when
	 * unset.
	 */
	public List<BranchTag> tags;
	public String isTopStar;
	public String branchId;
	/**
	 * promotionSign, promotionType and cityOpenStatus are plain ints with no range check here; any
	 * value assigned is returned unchanged.
	 */
	public int promotionSign;
	public int type;
	public String imageUrl;
	public double distanceVal;
	public int promotionType;
	public String promotionDesc;
	public int cityOpenStatus;
	public String accountId;

	public String getDistance() {
		return distance;
	}

	public boolean isChecked() {
		return checked;
	}

	public String getShortName() {
		return shortName;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getBrandImgUrl() {
		return brandImgUrl;
	}

	public String getIntro() {
		return intro;
	}

	public int getActive() {
		return active;
	}

	public String getTel() {
		return tel;
	}

	public String getAddr() {
		return addr;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getIsStar() {
		return isStar;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public int getMshopStar() {
		return mshopStar;
	}

	public List<BranchTag> getTags() {
		return tags;
	}

	public String getIsTopStar() {
		return isTopStar;
	}

	public String getBranchId() {
		return branchId;
	}

	public int getPromotionSign() {
		return promotionSign;
	}

	public int getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getDistanceVal() {
		return distanceVal;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public String getPromotionDesc() {
		return promotionDesc;
	}

	public int getCityOpenStatus() {
		return cityOpenStatus;
	}

	public String getAccountId() {
		return accountId;
	}
}
