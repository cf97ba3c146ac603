/*
 * Serializable home-page block that groups slot details with a style, a background image URL, a
 * space flag and an int position.
 */
package com.android.medicine.bean.home.configs;

import java.io.Serializable;
import java.util.List;

public class BN_HomeNewConfigItems implements Serializable {
	/**
	 * Returned by reference through getOpTemplatePosVOs and null until assigned.
	 */
	public List<BN_HomeNewConfigDetail> opTemplatePosVOs;
	public String style;
	public String bgImgUrl;
	/**
	 * space is a primitive boolean, so it reads false when unset.
	 */
	public boolean space;
	public int pos;

	public List<BN_HomeNewConfigDetail> getOpTemplatePosVOs() {
		return opTemplatePosVOs;
	}

	public String getStyle() {
		return style;
	}

	public String getBgImgUrl() {
		return bgImgUrl;
	}

	public boolean isSpace() {
		return space;
	}

	public int getPos() {
		return pos;
	}
}
