/*
 * Holds a nick name, a head image url and a QR code image url, each a String read through a plain
 * getter.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryMemberCodeInfoBody extends MedicineBaseModelBody {
	public String nickName;
	public String headImageUrl;
	public String qrCodeImgUrl;

	public String getNickName() {
		return nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getQrCodeImgUrl() {
		return qrCodeImgUrl;
	}
}
