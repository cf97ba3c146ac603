package com.android.devHttpUtil;

/**
 * Progress and result of an upload.
 */
public interface HttpProgressCallBack {

	/** Progress in percent, 0 to 100. */
	void onLoading(int progress);

	/** error is null on success; response is the raw answer. */
	void onComplete(Exception error, String response);
}
