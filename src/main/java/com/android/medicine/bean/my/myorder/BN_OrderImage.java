/*
 * Holds only an image url; BN_QueryOrderBodyData keeps a list of these.
 */
package com.android.medicine.bean.my.myorder;

import java.io.Serializable;

public class BN_OrderImage implements Serializable {
	public String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
