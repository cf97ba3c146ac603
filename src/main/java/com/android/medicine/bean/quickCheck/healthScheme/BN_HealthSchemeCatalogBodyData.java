/*
 * Holds a name, an id and an imgPath string for one catalog entry, each read through a getter.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import java.io.Serializable;

public class BN_HealthSchemeCatalogBodyData implements Serializable {
	public String name;
	public String id;
	public String imgPath;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getImgPath() {
		return imgPath;
	}
}
