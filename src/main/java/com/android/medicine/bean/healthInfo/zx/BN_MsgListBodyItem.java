/*
 * Serializable message list item with a title, ids, type codes, a read count, a publish time, a
 * top marker and a list of image URLs. Only readCount has a setter, so an item's read count can be
 * bumped in place.
 */
package com.android.medicine.bean.healthInfo.zx;

import java.io.Serializable;
import java.util.List;

public class BN_MsgListBodyItem implements Serializable {
	public String title;
	/**
	 * artType and showType are int codes, while contentType and isTop are Strings; the types
	 * differ and must be compared accordingly.
	 */
	public int artType;
	public String msgID;
	public String contentType;
	public String spclID;
	public int showType;
	public int readCount;
	public String publishTime;
	public String isTop;
	/**
	 * The field name imgURl and its getter getImgURl must match exactly; renaming either one
	 * changes how callers and any field-name-based mapping see it.
	 */
	public List<String> imgURl;

	public String getTitle() {
		return title;
	}

	public int getArtType() {
		return artType;
	}

	public String getMsgID() {
		return msgID;
	}

	public String getContentType() {
		return contentType;
	}

	public String getSpclID() {
		return spclID;
	}

	public int getShowType() {
		return showType;
	}

	public int getReadCount() {
		return readCount;
	}

	/**
	 * Sets the count as given; this class does no increment or bounds check.
	 */
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getIsTop() {
		return isTop;
	}

	public List<String> getImgURl() {
		return imgURl;
	}
}
