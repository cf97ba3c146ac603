package com.android.devModel;

import android.content.Context;

import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.http.HttpType;

/**
 * One request of the newer (style A) HTTP flow, run by
 * HttpFactory.getInstance().getHttpTaskInfc().doTask(task).
 * <ul>
 * <li>httpParams: the request parameters (may stay null)</li>
 * <li>etHttpResponse: the template result event: its taskId and an empty body whose class is the
 * parse target. Posted with the parsed body on success.</li>
 * <li>etDataBase: optional cache event, posted with the cached answer (see the two flags below).</li>
 * <li>needSaveDB: store a successful answer in the local cache; when the network gives no answer,
 * the stored one is posted in its place.</li>
 * <li>needGetDBData: post the stored answer before the request.</li>
 * <li>needSaveDBWithParams: the cache key includes the request parameters.</li>
 * <li>dBquery: an explicit cache key.</li>
 * </ul>
 */
public class HM_HttpTask {

	public Context context;
	public HttpType httpType;
	public String url;

	public HttpParamsModel httpParams;
	public ET_Base etHttpResponse;
	public ET_DataBase etDataBase;
	public boolean needSaveDB = false;
	public boolean needGetDBData = false;
	public boolean needSaveDBWithParams = false;
	public HM_DBquery dBquery;

	public HM_HttpTask(Context context, HttpType httpType, String url) {
		this.context = context;
		this.httpType = httpType;
		this.url = url;
	}

	public HM_HttpTask(Context context, HttpType httpType, String url, HttpParamsModel httpParams, boolean needSaveDB,
			boolean needGetDBData, ET_Base etHttpResponse, ET_DataBase etDataBase, HM_DBquery dBquery, Object reserved) {
		this(context, httpType, url);
		this.httpParams = httpParams;
		this.needSaveDB = needSaveDB;
		this.needGetDBData = needGetDBData;
		this.etHttpResponse = etHttpResponse;
		this.etDataBase = etDataBase;
		this.dBquery = dBquery;
	}
}
