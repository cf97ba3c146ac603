/*
 * One gift package record: a record id, a title and an end time as Strings, with source and status
 * as ints that read 0 when unset.
 */
package com.android.medicine.bean.my.mypackage;

import java.io.Serializable;

public class BN_GiftPkgRecord implements Serializable {
	public String recordId;
	public String giftPkgTitle;
	public String giftPkgEnd;
	public int source;
	public int status;

	public String getRecordId() {
		return recordId;
	}

	public String getGiftPkgTitle() {
		return giftPkgTitle;
	}

	public String getGiftPkgEnd() {
		return giftPkgEnd;
	}

	public int getSource() {
		return source;
	}

	public int getStatus() {
		return status;
	}
}
