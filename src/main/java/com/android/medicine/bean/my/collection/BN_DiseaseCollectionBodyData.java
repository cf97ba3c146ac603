/*
 * Serializable saved-disease entry with diseaseId, cname, type and desc, all strings read through
 * getters. Here type is text, not a numeric code.
 */
package com.android.medicine.bean.my.collection;

import java.io.Serializable;

public class BN_DiseaseCollectionBodyData implements Serializable {
	public String diseaseId;
	public String cname;
	public String type;
	public String desc;

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getCname() {
		return cname;
	}

	public String getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}
}
