package com.android.medicine.jobs.message;

import android.content.Context;

import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.android.medicine.start.PhoneHost;

/**
 * The member of the stand-in's data set signs in on the server (its login path) and the session
 * is kept in the preferences as the program's login screen keeps it (FG_Login.loginedToDo).
 */
final class SignIn {
	static final String MOBILE = "13800000001";

	private SignIn() {
	}

	/** Signs in and stores the session; returns the token. */
	static String member(Context context) throws Exception {
		URL url = new URL(System.getProperty(PhoneHost.PROP_API) + "/api/mbr/user/login");
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream os = c.getOutputStream()) {
			os.write(("mobile=" + MOBILE + "&password=" + URLEncoder.encode("abc123", "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		JsonObject body;
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			body = new JsonParser().parse(in).getAsJsonObject();
		}
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		sp.put("S_USER_TOKEN", body.get("token").getAsString());
		sp.put("S_USER_PASSPORTID", body.get("passportId").getAsString());
		sp.put("mobile", body.get("mobile").getAsString());
		sp.put("nickName", body.get("nickName").getAsString());
		sp.put("isLogin", true);
		return body.get("token").getAsString();
	}
}
