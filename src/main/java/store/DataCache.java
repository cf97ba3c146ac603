package store;

import android.content.Context;

import cache.ActivityDataLoader;

/** A passport's cached lists (favourites by type, subscribed diseases, my medicines). */
public class DataCache extends ActivityDataLoader {
	public DataCache(Context context, String passportId) {
		super(context, passportId);
	}

	public String get(String type) {
		return read(type);
	}

	public String getCache(String type) {
		return read(type);
	}

	/** The cached "my medicines" list. */
	public String getCachedData() {
		return read("myDrugs");
	}
}
