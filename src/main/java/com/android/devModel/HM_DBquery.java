package com.android.devModel;

/**
 * Base of the cache-key models: when an HM_HttpTask carries one, its fields (read like those of
 * an HttpParamsModel) form the key of the cached answer instead of the request parameters.
 */
public class HM_DBquery {

	public HM_DBquery() {
	}
}
