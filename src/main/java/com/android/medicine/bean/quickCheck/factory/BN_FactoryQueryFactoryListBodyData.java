/*
 * Describes one factory list entry with code, name, desc and imgUrl. All are Strings returned
 * unchanged by getters, and no setters exist.
 */
package com.android.medicine.bean.quickCheck.factory;

import java.io.Serializable;

public class BN_FactoryQueryFactoryListBodyData implements Serializable {
	public String code;
	public String name;
	public String desc;
	public String imgUrl;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
