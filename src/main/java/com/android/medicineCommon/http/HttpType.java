package com.android.medicineCommon.http;

/**
 * Request method. GET and DELETE send the parameters as the query string; POST_KEY_VALUE and PUT
 * send them as a form-urlencoded body.
 */
public enum HttpType {
	GET, POST_KEY_VALUE, PUT, DELETE
}
