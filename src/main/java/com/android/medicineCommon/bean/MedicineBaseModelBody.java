package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * Base of every response body. The server answers flat JSON: apiStatus and apiMessage sit
 * beside the body's own fields. apiStatus 0 means success.
 */
public class MedicineBaseModelBody implements Serializable {

	private static final long serialVersionUID = 1L;

	public int apiStatus;
	public String apiMessage;
	/** Paging of list answers. */
	public int page;
	public int pageSize;
	public int pageSum;
	public int totalRecords;

	public int getApiStatus() {
		return apiStatus;
	}

	public String getApiMessage() {
		return apiMessage;
	}

	public int getPageSum() {
		return pageSum;
	}
}
