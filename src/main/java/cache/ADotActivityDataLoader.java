package cache;

import android.content.Context;

/** The A-to-Z disease list's cache: the answers of the disease list requests by type. */
public class ADotActivityDataLoader extends ActivityDataLoader {
	public ADotActivityDataLoader(Context context, String passportId) {
		super(context, passportId);
	}

	public String getCache(String type) {
		return read("disease_" + type);
	}
}
