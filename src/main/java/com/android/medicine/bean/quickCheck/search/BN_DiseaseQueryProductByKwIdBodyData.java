package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_DiseaseQueryProductByKwIdBodyData implements Serializable {
	public String name;

	public String getName() {
		return name;
	}
}
