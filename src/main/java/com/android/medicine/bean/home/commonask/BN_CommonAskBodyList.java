/*
 * Serializable module entry with a module id, a name and an image URL, exposed through getters.
 */
package com.android.medicine.bean.home.commonask;

import java.io.Serializable;

public class BN_CommonAskBodyList implements Serializable {
	public String moduleId;
	public String name;
	public String imgUrl;

	public String getModuleId() {
		return moduleId;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
