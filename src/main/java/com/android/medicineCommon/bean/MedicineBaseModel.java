package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * Base of the older (style B) response models. The model instance handed to
 * MedicineLogicInfc.doHttpTask is posted back on EventBus with:
 * resultCode 0 ok, 2 HTTP status error, 3 network error, 4 other error (msg set);
 * dataBaseFlag -1 = from the network / no cache, 5 = a cached copy exists or was delivered;
 * errorCode 9001 no network, 9002 server error.
 * Subclasses declare their own "body" field, which the runtime fills by reflection.
 */
public class MedicineBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String eventType;
	private String msg;
	private int dataBaseFlag = -1;
	private int errorCode;
	private SpecialLogicEventType specialLogicEventType;

	public MedicineBaseModel() {
	}

	public MedicineBaseModel(String eventType) {
		this.eventType = eventType;
	}

	public MedicineBaseModel(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getDataBaseFlag() {
		return dataBaseFlag;
	}

	public void setDataBaseFlag(int dataBaseFlag) {
		this.dataBaseFlag = dataBaseFlag;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public SpecialLogicEventType getSpecialLogicEventType() {
		return specialLogicEventType;
	}

	public void setSpecialLogicEventType(SpecialLogicEventType specialLogicEventType) {
		this.specialLogicEventType = specialLogicEventType;
	}
}
