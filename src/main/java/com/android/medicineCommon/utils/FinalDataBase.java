package com.android.medicineCommon.utils;

/**
 * The server base URLs. They are settings, not constants: the defaults come from the system
 * properties "medicine.server.api" / "medicine.server.h5" (pointing at this machine), and
 * MedicineApplication switches them through initURL after a domain lookup.
 */
public class FinalDataBase {

	public static final String DEF_API = System.getProperty("medicine.server.api", "http://localhost:18080");
	public static final String DEF_H5 = System.getProperty("medicine.server.h5", DEF_API);

	/** The api domain (origin without a trailing slash). */
	public static String domian_api;
	/** The h5 domain (origin without a trailing slash). */
	public static String domian_h5;

	public static String BASE_URL_NEW;
	public static String baseUrl_new;
	public static String BASE_URL_NEW_H5;
	public static String BASE_URL_H5_NEW;
	public static String BASE_URL_H5_SHARE_NEW;
	public static String BASE_URL_SHARE_NEW;
	public static String baseUrl;
	public static String baseUrl_new_upload_file;
	public static String BASE_URL_M_SITE;

	static {
		initURL(DEF_API, DEF_H5);
	}

	protected FinalDataBase() {
	}

	/**
	 * Sets the domains and derives every base URL from them.
	 */
	public static void initURL(String api, String h5) {
		if (api == null || api.length() == 0) {
			api = DEF_API;
		}
		if (h5 == null || h5.length() == 0) {
			h5 = api;
		}
		api = trimSlash(api);
		h5 = trimSlash(h5);
		domian_api = api;
		domian_h5 = h5;
		BASE_URL_NEW = api + "/api/";
		baseUrl_new = BASE_URL_NEW;
		BASE_URL_NEW_H5 = h5 + "/";
		BASE_URL_H5_NEW = h5 + "/";
		BASE_URL_H5_SHARE_NEW = h5 + "/";
		BASE_URL_SHARE_NEW = api + "/";
		baseUrl = api + "/app/";
		baseUrl_new_upload_file = BASE_URL_NEW + "system/uploadFile";
		BASE_URL_M_SITE = h5;
	}

	private static String trimSlash(String s) {
		while (s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}
}
