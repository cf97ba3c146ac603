package cache;

import java.util.List;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import model.DrugRecord;

/**
 * The health record's cached records of one drug (or person) per mobile, with an expired flag:
 * null when nothing is cached, "true" when a change made the cache stale, "false" while it holds.
 */
public class DrugRecordCache extends ActivityDataLoader {
	public DrugRecordCache(Context context) {
		super(context, null);
	}

	public String getExpiredFlag(String key, String mobile) {
		String flag = read(flagKey(key, mobile));
		return flag.length() == 0 ? null : flag;
	}

	public void setExpired(String key, String mobile) {
		save(flagKey(key, mobile), "true");
	}

	protected String flagKey(String key, String mobile) {
		return prefix() + "expired_" + mobile + "_" + key;
	}

	protected String prefix() {
		return "drugRecords_";
	}

	public List<DrugRecord> getDrugRecords(String drugId, String mobile) {
		return readList(prefix() + mobile + "_" + drugId, new TypeToken<List<DrugRecord>>() {
		}.getType());
	}

	/** Caches the list for the key and marks it fresh. */
	public void saveRecords(String key, String mobile, List<?> records) {
		saveList(prefix() + mobile + "_" + key, records);
		save(flagKey(key, mobile), "false");
	}
}
