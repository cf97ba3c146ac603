package com.android.medicine.h5.droidpluginapi;

import org.json.JSONObject;

/**
 * The answer of a JS plugin call: a status, a text message and whether the page's callback stays
 * open for later answers (keepCallback). toSuccessCallbackString/toErrorCallbackString give the
 * JavaScript that hands the answer to the page's QWJSBridge.
 */
public class PluginResult {

	public enum Status {
		NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION, MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
	}

	private final int status;
	private final String message;
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this(status, "");
	}

	public PluginResult(Status status, String message) {
		this.status = status.ordinal();
		this.message = message == null ? "" : message;
	}

	public void setKeepCallback(boolean b) {
		this.keepCallback = b;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The argument object passed to the page callback: {status, message, keepCallback}.
	 */
	public String getJSONString() {
		return "{\"status\":" + status + ",\"message\":" + JSONObject.quote(message) + ",\"keepCallback\":" + keepCallback + "}";
	}

	public String toSuccessCallbackString(String callbackId) {
		return "try{QWJSBridge.callbackSuccess(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");}catch(e){}";
	}

	public String toErrorCallbackString(String callbackId) {
		return "try{QWJSBridge.callbackError(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");}catch(e){}";
	}
}
