package com.android.medicineCommon.bean;

/**
 * Posted by the HTTP runtime when the server answers 1001002 (token expired) or 1001003
 * (account invalid).
 */
public class TokenLossEventType {

	public int apiStatus;

	public TokenLossEventType(int apiStatus) {
		this.apiStatus = apiStatus;
	}
}
