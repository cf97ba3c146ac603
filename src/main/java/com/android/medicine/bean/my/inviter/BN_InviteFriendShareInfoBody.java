/*
 * Holds a title, a description and an image url, each a String read through a plain getter.
 */
package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_InviteFriendShareInfoBody extends MedicineBaseModelBody {
	public String title;
	public String desc;
	public String imgUrl;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
