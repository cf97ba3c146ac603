package com.android.medicineCommon.db;

/** One cached HTTP answer: the JSON of url + params, with the time it was stored. */
public class DBModel {

	private Long dbId;
	private String httpUrl;
	private String params;
	private String json;
	private Long time;

	public DBModel() {
	}

	public DBModel(String httpUrl, String params, String json, Long time) {
		this.httpUrl = httpUrl;
		this.params = params;
		this.json = json;
		this.time = time;
	}

	public Long getDbId() {
		return dbId;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public String getParams() {
		return params;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
