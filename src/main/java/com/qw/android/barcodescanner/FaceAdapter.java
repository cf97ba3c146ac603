package com.qw.android.barcodescanner;

import com.google.zxing.client.result.ParsedResult;

/** A scanned code's text as it is shown: the parsed result's display text, without carriage returns. */
public class FaceAdapter {
	private final ParsedResult result;

	public FaceAdapter(ParsedResult result) {
		this.result = result;
	}

	public CharSequence getDisplayContents() {
		return result.getDisplayResult().replace("\r", "");
	}
}
