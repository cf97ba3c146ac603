package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Failure of an HM_HttpTask. errorCode is 9001 (no network / IO), 9002 (server error) or the
 * server's apiStatus; errorDescription is apiMessage or a local message. httpResponse is never
 * null. isUIGetDbData is true when the task already delivered cached data.
 */
public class ET_HttpError {

	public int taskId;
	public int errorCode;
	public String errorDescription;
	public MedicineBaseModelBody httpResponse;
	public boolean isUIGetDbData;

	public ET_HttpError() {
	}

	public ET_HttpError(int taskId, int errorCode, String errorDescription, MedicineBaseModelBody httpResponse,
			boolean isUIGetDbData) {
		this.taskId = taskId;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
		this.httpResponse = httpResponse != null ? httpResponse : new MedicineBaseModelBody();
		this.isUIGetDbData = isUIGetDbData;
	}
}
