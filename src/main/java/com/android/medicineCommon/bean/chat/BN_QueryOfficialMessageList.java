/*
 * Pairs a list of official messages with the eventType string naming the asking screen; both start
 * null and are set through plain setters without checks.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;
import java.util.List;

/** Official messages for a screen (eventType = the asking screen's class name). */
public class BN_QueryOfficialMessageList implements Serializable {

	private List<BN_QueryOfficialMessageInfo> officialMessageList;
	private String eventType;

	public List<BN_QueryOfficialMessageInfo> getOfficialMessageList() {
		return officialMessageList;
	}

	public void setOfficialMessageList(List<BN_QueryOfficialMessageInfo> officialMessageList) {
		this.officialMessageList = officialMessageList;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

}
