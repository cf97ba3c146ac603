/*
 * Holds one box entry: ids, product name and effect, an image url, tags, usage text, and dose and
 * schedule values. Each is read back through a getter that only returns the field.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BoxDetailBody extends MedicineBaseModelBody {
	public int accType;
	public String boxId;
	public String createTime;
	public String drugTag;
	/**
	 * drugTime and intervalDay are ints that read 0 when unset, while perCount is a String.
	 * BN_medicineDetailBody holds its drugTime and intervalDays as Strings, so moving values
	 * between the two types needs a parse.
	 */
	public int drugTime;
	public String effect;
	public String imgUrl;
	public int intervalDay;
	public String perCount;
	public String productEffect;
	public String productName;
	public String proId;
	public String signCode;
	public String source;
	public String tag;
	/**
	 * timestamp and createTime are both plain Strings, and no format is enforced on either one
	 * here.
	 */
	public String timestamp;
	public String useMethod;
	public String useName;
	public String unit;

	public int getAccType() {
		return accType;
	}

	public String getBoxId() {
		return boxId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDrugTag() {
		return drugTag;
	}

	public int getDrugTime() {
		return drugTime;
	}

	public String getEffect() {
		return effect;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIntervalDay() {
		return intervalDay;
	}

	public String getPerCount() {
		return perCount;
	}

	public String getProductEffect() {
		return productEffect;
	}

	public String getProductName() {
		return productName;
	}

	public String getProId() {
		return proId;
	}

	public String getSignCode() {
		return signCode;
	}

	public String getSource() {
		return source;
	}

	public String getTag() {
		return tag;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUseMethod() {
		return useMethod;
	}

	public String getUseName() {
		return useName;
	}

	public String getUnit() {
		return unit;
	}
}
