package bo;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bn.QuestionClickListener;

/** The search page's keyword history per search type ("product", "disease", "symptom"), newest first, in SQLite. */
public class SearchHistoryDao extends SQLiteOpenHelper {
	private static final String TABLE = "search_history";

	public SearchHistoryDao(Context context) {
		super(context, "qzapp_search.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, item_id TEXT, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saves a keyword as the newest of its type, replacing an older entry of the same name. */
	public void saveHistory(String id, String name, String type) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE, "type = ? AND name = ?", new String[] { type, name });
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("item_id", id);
		values.put("name", name);
		db.insert(TABLE, null, values);
	}

	/** The history of a type; each entry's history tag is "1", so a click on it is not saved again. */
	public List<QuestionClickListener> queryHistory(String type) {
		List<QuestionClickListener> items = new ArrayList<QuestionClickListener>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "item_id", "name" }, "type = ?", new String[] { type }, null, null, "_id DESC");
		try {
			while (c.moveToNext()) {
				QuestionClickListener item = new QuestionClickListener();
				item.setId(c.getString(0));
				item.setName(c.getString(1));
				item.setHistoryTag("1");
				items.add(item);
			}
		} finally {
			c.close();
		}
		return items;
	}

	public void clearHistory(String type) {
		getWritableDatabase().delete(TABLE, "type = ?", new String[] { type });
	}
}
