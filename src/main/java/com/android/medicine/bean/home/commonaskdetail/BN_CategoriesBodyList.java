/*
 * Serializable category entry with classId and name getters. moduleId has only a setter, so code
 * that reads it must use the public field.
 */
package com.android.medicine.bean.home.commonaskdetail;

import java.io.Serializable;

public class BN_CategoriesBodyList implements Serializable {
	public String classId;
	public String name;
	public String moduleId;

	public String getClassId() {
		return classId;
	}

	public String getName() {
		return name;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
