/*
 * Forms a tree of classes. Each node has a name, id, image and a children list of the same type,
 * plus a choosed flag that a setter can change after loading.
 */
package com.android.medicine.bean.platformclassify;

import java.io.Serializable;
import java.util.List;

public class BN_PlatformProductClassifyInfo implements Serializable {
	public boolean choosed;
	public String className;
	/**
	 * A leaf can hold a null or an empty children list, so recursive walks must check for both
	 * before descending.
	 */
	public List<BN_PlatformProductClassifyInfo> children;
	public String classId;
	public String imgUrl;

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

	public List<BN_PlatformProductClassifyInfo> getChildren() {
		return children;
	}

	public void setChildren(List<BN_PlatformProductClassifyInfo> children) {
		this.children = children;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
