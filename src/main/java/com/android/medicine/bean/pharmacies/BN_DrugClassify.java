/*
 * Serializable category entry with class id, name, int type and a choosed selection flag.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_DrugClassify implements Serializable {
	public String classID;
	/**
	 * choosed starts false and is changed through setChoosed; className also has a setter, while
	 * classID and classType do not.
	 */
	public boolean choosed;
	public String className;
	public int classType;

	public String getClassID() {
		return classID;
	}

	public boolean isChoosed() {
		return choosed;
	}

	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getClassType() {
		return classType;
	}
}
