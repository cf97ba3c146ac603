/*
 * Splits an Alipay result string on semicolons into key={value} parts and keeps resultStatus and
 * result; getParamValue then reads one &-separated parameter out of result.
 */
package com.android.medicine.pay.alipay;

import android.text.TextUtils;

/**
 * 支付宝 SDK 的结果串：resultStatus={..};memo={..};result={..}，取 resultStatus 和 result 里的参数
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			// "resultStatus" also starts with "result", so it is excluded here to keep it from
			// overwriting result.
			if (resultParam.startsWith("result") && !resultParam.startsWith("resultStatus")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		// lastIndexOf keeps any inner braces, so result={a={b}} gives a={b}; with no closing brace
		// after the value, the rest of the part is returned.
		int end = content.lastIndexOf("}");
		if (end < start) {
			return content.substring(start);
		}
		return content.substring(start, end);
	}

	/**
	 * result 里某个参数的值，如 out_trade_no（值两边的引号去掉）；没有时为 ""
	 */
	public String getParamValue(String name) {
		if (TextUtils.isEmpty(result)) {
			return "";
		}
		for (String pair : result.split("&")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pairs that have no name; the first pair whose name matches wins.
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				String value = pair.substring(eq + 1);
				// Example: out_trade_no="x1" gives x1, while a lone quote is kept as it is.
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

}
