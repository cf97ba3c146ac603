/*
 * Holds an upload reply; nothing here sets body or url, so both stay null until filled.
 */
package com.android.medicine.service;

/**
 * 上传图片的返回：{"body":{"url":"..."}}
 */
public class BN_ImgUpload {
	private Body body;

	public Body getBody() {
		return body;
	}

	public static class Body {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
