package cache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bn.CityBean;
import entity.RecommendClass;
import model.ChannelInfo;
import model.Pharmacy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The older versions' local cache of server answers: one SQLite key/value table per passport (a
 * null passport shares the anonymous cache). Screens show the cached JSON first; their requests
 * {@link #save} what the server answered under the key the screen reads.
 */
public class ActivityDataLoader extends SQLiteOpenHelper {
	private static final String TABLE = "cache";
	protected final Context context;
	protected final String passportId;

	public ActivityDataLoader(Context context, String passportId) {
		super(context, "qzapp_cache" + (passportId == null || passportId.length() == 0 ? "" : "_" + passportId) + ".db", null, 1);
		this.context = context;
		this.passportId = passportId;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, cache_value TEXT)");
		createTables(db);
	}

	/** Tables a subclass keeps beside the key/value table. */
	protected void createTables(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The value saved under {@code key}, or "" when none is. */
	public String read(String key) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "cache_value" }, "cache_key = ?", new String[] { key }, null, null, null);
		try {
			return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	public void save(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("cache_key", key);
		values.put("cache_value", value);
		getWritableDatabase().replace(TABLE, null, values);
	}

	public void remove(String key) {
		getWritableDatabase().delete(TABLE, "cache_key = ?", new String[] { key });
	}

	/** The list saved under {@code key} as JSON by {@link #saveList}; empty when none is. */
	protected <T> List<T> readList(String key, Type type) {
		String json = read(key);
		if (json.length() == 0) {
			return new ArrayList<T>();
		}
		List<T> list = new Gson().fromJson(json, type);
		return list != null ? list : new ArrayList<T>();
	}

	public void saveList(String key, List<?> list) {
		save(key, new Gson().toJson(list));
	}

	/** The cached answer of a list request of the given type ("1", "2", ...). */
	public String getCachedJson(String type) {
		return read(type);
	}

	public String getCachedJsonById(String type, String id) {
		return read(type + "_" + id);
	}

	public String getCachedData(String type, String id) {
		return read(id == null || id.length() == 0 ? type : type + "_" + id);
	}

	public String loadData(String type) {
		return read(type);
	}

	public String getCachedFactoryData(String type) {
		return read("factory_" + type);
	}

	public String getCachedHealthData(String request) {
		return read("health_" + request);
	}

	public String getHealthLoreContent(String classId) {
		return read("healthLore_" + classId);
	}

	public String getRecommendDrugContent(String classId) {
		return read("recommendDrug_" + classId);
	}

	public List<CityBean> getCities() {
		return readList("cities", new TypeToken<List<CityBean>>() {
		}.getType());
	}

	public List<Pharmacy> loadCachedPharmacies() {
		return readList("pharmacies", new TypeToken<List<Pharmacy>>() {
		}.getType());
	}

	public ArrayList<ChannelInfo> getChannels() {
		return new ArrayList<ChannelInfo>(this.<ChannelInfo> readList("channels", new TypeToken<List<ChannelInfo>>() {
		}.getType()));
	}

	public List<RecommendClass> getRecommendClasses() {
		return readList("recommendClasses", new TypeToken<List<RecommendClass>>() {
		}.getType());
	}

	/** Remembers the city the user chose, under the city's prefix. */
	public void saveCityChoice(String cityPrefix, String value) {
		save("city_" + cityPrefix, value);
	}
}
