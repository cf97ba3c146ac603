/*
 * Serializable configuration entry with an image URL, an int index, content, a title, a duration,
 * an int type, a branch id and a uId string. All fields are public and read through getters only.
 */
package com.android.medicine.bean.home.configs;

import java.io.Serializable;

public class BN_ConfigInfos implements Serializable {
	public String imgUrl;
	public int configIndex;
	public String content;
	public String title;
	/**
	 * duration is kept as a String, so any numeric use must parse it first.
	 */
	public String duration;
	public int type;
	public String branchId;
	public String uId;

	public String getImgUrl() {
		return imgUrl;
	}

	public int getConfigIndex() {
		return configIndex;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getDuration() {
		return duration;
	}

	public int getType() {
		return type;
	}

	public String getBranchId() {
		return branchId;
	}

	/**
	 * The getter is named getuId to match the field uId; renaming either one breaks the pairing.
	 */
	public String getuId() {
		return uId;
	}
}
