package com.android.medicine.bean.home.scan;

import java.io.Serializable;

public class BN_CheckOrderData implements Serializable {
	public int apiStatus;

	public int getApiStatus() {
		return apiStatus;
	}
}
