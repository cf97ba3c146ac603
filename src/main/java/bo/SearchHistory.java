package bo;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.Pharmacy;

/** The pharmacies a user opened from a pharmacy search, newest first, at most 10, kept in the preferences. */
public class SearchHistory {
	private static final int MAX = 10;
	private final SharedPreferences prefs;
	private final String key;

	public SearchHistory(Context context) {
		this(context, "pharmacy_search_history");
	}

	protected SearchHistory(Context context, String key) {
		this.prefs = context.getSharedPreferences("QzAppHistory", Context.MODE_PRIVATE);
		this.key = key;
	}

	public List<Pharmacy> getHistory() {
		List<Pharmacy> list = new Gson().fromJson(prefs.getString(key, "[]"), new TypeToken<List<Pharmacy>>() {
		}.getType());
		return list != null ? list : new ArrayList<Pharmacy>();
	}

	/** Puts the pharmacy first, dropping an older entry of the same pharmacy (by id, else by group id). */
	public void add(Pharmacy pharmacy) {
		List<Pharmacy> list = getHistory();
		String key = key(pharmacy);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (key != null && key.equals(key(list.get(i)))) {
				list.remove(i);
			}
		}
		list.add(0, pharmacy);
		while (list.size() > MAX) {
			list.remove(list.size() - 1);
		}
		prefs.edit().putString(this.key, new Gson().toJson(list)).commit();
	}

	/** Notes a searched pharmacy by its group id and name. */
	public void save(String groupId, String name) {
		Pharmacy pharmacy = new Pharmacy();
		pharmacy.setGroupId(groupId);
		pharmacy.setName(name);
		add(pharmacy);
	}

	private static String key(Pharmacy pharmacy) {
		return pharmacy.getId() != null ? pharmacy.getId() : pharmacy.getGroupId();
	}

	public void clear() {
		prefs.edit().remove(key).commit();
	}
}
