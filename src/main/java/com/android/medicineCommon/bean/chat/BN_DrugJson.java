/*
 * Plain serializable holder of a drug card's id, name and image address, with one getter and
 * setter per field and no checks, so any field may be null.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** Content of a drug card message (contentType "PRO"). */
public class BN_DrugJson implements Serializable {

	private String id;
	private String name;
	private String imgUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
