/*
 * Parses a JSON object string into a Map with Gson, giving an empty map instead of null or an
 * exception.
 */
package com.android.medicine.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON 转换
 */
public class Utils_Gson {

	/**
	 * JSON 对象转成 Map；空或不是 JSON 对象时为空 Map
	 */
	public static Map<String, Object> jsonToMap(String json) {
		if (TextUtils.isEmpty(json)) {
			return new HashMap<String, Object>();
		}
		try {
			Map<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
			}.getType());
			// The text "null" parses to null, while malformed JSON or a top-level array throws and
			// lands in the catch.
			return map == null ? new HashMap<String, Object>() : map;
		} catch (RuntimeException e) {
			return new HashMap<String, Object>();
		}
	}
}
