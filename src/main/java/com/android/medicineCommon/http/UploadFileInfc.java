package com.android.medicineCommon.http;

import com.android.devHttpUtil.HttpProgressCallBack;

import java.util.HashMap;

/**
 * Multipart file upload.
 */
public interface UploadFileInfc {

	/**
	 * Uploads the parameters as a multipart form: File values as file parts, everything else as
	 * text. The callback runs on the main thread: onComplete(null, response) on success,
	 * onComplete(error, null) on failure.
	 */
	void uploadFile(String url, HashMap<String, Object> params, HttpProgressCallBack callBack);
}
