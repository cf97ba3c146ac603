/*
 * Serializable pair of an image URL and a name, exposed through getters over public fields.
 */
package com.android.medicine.bean.home.groupcertify;

import java.io.Serializable;

public class BN_GroupCertifiesInfo implements Serializable {
	public String imgUrl;
	public String name;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}
}
