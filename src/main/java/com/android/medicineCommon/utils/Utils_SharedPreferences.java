package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * A thin wrapper over one SharedPreferences file (private mode). The default file is "qzspInfo",
 * the user's login data.
 */
public class Utils_SharedPreferences {

	public static final String DEFAULT_NAME = "qzspInfo";

	private final SharedPreferences sp;

	public Utils_SharedPreferences(Context context) {
		this(context, DEFAULT_NAME);
	}

	public Utils_SharedPreferences(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the value by its runtime type (String, Integer, Long, Boolean, Float, Double as
	 * float, a String set; anything else as its String form). null removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			editor.putInt(key, ((Number) value).intValue());
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float || value instanceof Double) {
			editor.putFloat(key, ((Number) value).floatValue());
		} else if (value instanceof Set) {
			editor.putStringSet(key, (Set<String>) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	public String getString(String key, String defValue) {
		try {
			return sp.getString(key, defValue);
		} catch (ClassCastException e) {
			Object v = sp.getAll().get(key);
			return v == null ? defValue : String.valueOf(v);
		}
	}

	/** A value stored as a number string (a server's String field, e.g. the launch ad's duration) reads as its number. */
	public int getInt(String key, int defValue) {
		try {
			return sp.getInt(key, defValue);
		} catch (ClassCastException e) {
			try {
				return Integer.parseInt(String.valueOf(sp.getAll().get(key)).trim());
			} catch (NumberFormatException n) {
				return defValue;
			}
		}
	}

	public long getLong(String key, long defValue) {
		try {
			return sp.getLong(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public boolean getBoolean(String key, boolean defValue) {
		try {
			return sp.getBoolean(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	/** Removes every key of the file. */
	public void clear() {
		sp.edit().clear().commit();
	}
}
