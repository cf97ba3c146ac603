package com.android.medicineCommon.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * JSON helpers.
 */
public class Utils_Json {

	/** The object as JSON (Gson). */
	public static String tojson(Object object) {
		return new Gson().toJson(object);
	}

	/** The text of a JSON file in the assets, or "" if it cannot be read. */
	public static String getJson(Context context, String assetFileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetFileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
