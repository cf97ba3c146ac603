package com.android.medicine.bean.my.mypackage;

import java.io.Serializable;

public class BN_GiftPkgRecord implements Serializable {
	public String recordId;
	public String giftPkgTitle;
	public String giftPkgEnd;
	public String source;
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

	public String getSource() {
		return source;
	}

	public int getStatus() {
		return status;
	}
}
