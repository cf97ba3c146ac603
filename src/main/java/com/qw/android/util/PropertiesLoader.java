/*
 * Reads a properties file from the application's assets and returns only the requested keys, with
 * each value trimmed. Both failure cases, no application instance yet or an I/O error while
 * opening or reading, are logged and return an empty map instead of throwing.
 */
package com.qw.android.util;

import com.qw.android.application.QZAPPApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * 从 assets 里的 properties 文件读出指定的键（没有的键不放入结果）。
 */
public class PropertiesLoader {

	public static HashMap<String, String> load(String fileName, List<String> keys) {
		HashMap<String, String> result = new HashMap<String, String>();
		Properties properties = new Properties();
		if (QZAPPApplication.getInstance() == null) {
			Logger.e("PropertiesLoader", "read " + fileName + " before the application started");
			return result;
		}
		try {
			InputStream in = QZAPPApplication.getInstance().getAssets().open(fileName);
			try {
				// Properties.load on a byte stream decodes it as ISO 8859-1, so other characters
				// in the file must be written as unicode escapes.
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.e("PropertiesLoader", "read " + fileName + ": " + e);
			return result;
		}
		for (String key : keys) {
			String value = properties.getProperty(key);
			if (value != null) {
				result.put(key, value.trim());
			}
		}
		return result;
	}

	public static HashMap<String, String> loadProperties(String fileName, List<String> keys) {
		return load(fileName, keys);
	}
}
