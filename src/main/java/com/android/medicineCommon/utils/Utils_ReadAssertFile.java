package com.android.medicineCommon.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads settings from the properties file "app_config.properties" in the assets.
 */
public class Utils_ReadAssertFile {

	public static final String FILE_NAME = "app_config.properties";

	private static Properties properties;

	/** The value of the key, or "" when the file or the key is missing. */
	public static synchronized String getValue(Context context, String key) {
		if (properties == null) {
			Properties p = new Properties();
			InputStream in = null;
			try {
				in = context.getAssets().open(FILE_NAME);
				p.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException ignored) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
			properties = p;
		}
		return properties.getProperty(key, "");
	}
}
