/*
 * Forms a tree in which each node's childrens list holds more BN_DrugData. isFinalNode and size
 * are Strings, so any check on them needs string comparison or parsing.
 */
package com.android.medicine.bean.quickCheck.product;

import java.io.Serializable;
import java.util.List;

public class BN_DrugData implements Serializable {
	public String isFinalNode;
	public String name;
	public String classId;
	public String size;
	public List<BN_DrugData> childrens;

	public String getIsFinalNode() {
		return isFinalNode;
	}

	public String getName() {
		return name;
	}

	public String getClassId() {
		return classId;
	}

	public String getSize() {
		return size;
	}

	public List<BN_DrugData> getChildrens() {
		return childrens;
	}
}
