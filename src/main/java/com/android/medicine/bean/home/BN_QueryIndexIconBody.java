/*
 * Home-screen body holding tab icon definitions, two text colours and a background image URL for
 * the channel area. Every value is a plain String kept as received. The key sketch in the leading
 * comment matches the fields of BN_TabIcon, not this class.
 */
package com.android.medicine.bean.home;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryIndexIconBody extends MedicineBaseModelBody {
	// "title": "标题",
	// "titleColor": "fff",
	// "checkIcon": "图片URL",
	// "unCheckIcon": "图片URL",
	// "seq": 1
	private String locationColor;
	private String branchNameColor;
	private String channelBgImgUrl;
	/**
	 * Each entry is a BN_TabIcon, whose seq field carries its own ordering number. The list order
	 * is whatever order it was set in, and the list is null until set.
	 */
	private List<BN_TabIcon> icons;
	
	
	public String getLocationColor() {
		return locationColor;
	}

	public void setLocationColor(String locationColor) {
		this.locationColor = locationColor;
	}

	public String getBranchNameColor() {
		return branchNameColor;
	}

	public void setBranchNameColor(String branchNameColor) {
		this.branchNameColor = branchNameColor;
	}

	public String getChannelBgImgUrl() {
		return channelBgImgUrl;
	}

	public void setChannelBgImgUrl(String channelBgImgUrl) {
		this.channelBgImgUrl = channelBgImgUrl;
	}

	public List<BN_TabIcon> getIcons() {
		return icons;
	}

	public void setIcons(List<BN_TabIcon> icons) {
		this.icons = icons;
	}

}
