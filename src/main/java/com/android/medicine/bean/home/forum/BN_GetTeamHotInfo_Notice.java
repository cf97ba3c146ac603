/*
 * Serializable notice with an int column type, a notice content and a notice title, exposed
 * through getters.
 */
package com.android.medicine.bean.home.forum;

import java.io.Serializable;

public class BN_GetTeamHotInfo_Notice implements Serializable {
	public int columnType;
	public String noticeContent;
	public String noticeTitle;

	public int getColumnType() {
		return columnType;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}
}
