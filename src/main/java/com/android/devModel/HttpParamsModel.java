package com.android.devModel;

/**
 * Base of the request parameter models (HM_*). The HTTP runtime sends every non-static,
 * non-transient, non-null field of the model and of its HM_ super classes, keyed by the field
 * name, with String.valueOf as the value.
 */
public class HttpParamsModel {

	public HttpParamsModel() {
	}
}
