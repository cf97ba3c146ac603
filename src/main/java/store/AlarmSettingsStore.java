/*
 * Keeps one settings text per box id in a single SQLite table, under schema version 1. Rows are
 * written, read back and removed by box id, which is the table's primary key. Each call gets its
 * database from the helper, which creates the table on first use.
 */
package store;

import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The alarm settings of "my medicines": one JSON text per box entry, kept in SQLite. */
public class AlarmSettingsStore extends SQLiteOpenHelper {
	private static final String TABLE = "alarm";

	public AlarmSettingsStore(Context context) {
		super(context, "qzapp_alarm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because box_id is the primary key, each box has at most one settings row.
		db.execSQL("CREATE TABLE " + TABLE + " (box_id TEXT PRIMARY KEY, settings TEXT)");
	}

	/**
	 * Left empty: with the schema at version 1 there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insert(String boxId, String settings) {
		ContentValues values = new ContentValues();
		values.put("box_id", boxId);
		values.put("settings", settings);
		// When a row with this box_id already exists, SQLiteDatabase.insert returns -1 instead of
		// throwing, so the stored settings stay as they were; changing them takes update.
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void update(String boxId, String settings) {
		ContentValues values = new ContentValues();
		values.put("settings", settings);
		// If no row has this box id, nothing changes; update never creates a row.
		getWritableDatabase().update(TABLE, values, "box_id = ?", new String[] { boxId });
	}

	/** The settings of a box entry, or null when it has no alarm. */
	public String queryByBoxId(String boxId) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "settings" }, "box_id = ?", new String[] { boxId }, null, null, null);
		try {
			// moveToFirst is false when there are no rows, which gives null. The primary key
			// allows at most one row.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// Closing in finally releases the cursor even when getString throws.
			c.close();
		}
	}

	public String getAlarmSettings(String boxId) {
		return queryByBoxId(boxId);
	}

	public void deleteByBoxId(String boxId) {
		getWritableDatabase().delete(TABLE, "box_id = ?", new String[] { boxId });
	}

	/** The box ids that have an alarm. */
	public ArrayList<String> getAlarmIds() {
		ArrayList<String> ids = new ArrayList<String>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "box_id" }, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				ids.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return ids;
	}
}
