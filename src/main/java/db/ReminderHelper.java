package db;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;

import model.MedicationRecord;

/**
 * The medication reminders, one row per record (its fields as JSON). With {@code recount} a read
 * or a write first works out the doses left: the reminder days left of the plan (from its start
 * date over its total days, every {@code frequency} days) times the doses of a day.
 */
public class ReminderHelper extends SQLiteOpenHelper {
	private static final String TABLE = "reminder";
	private final Gson gson = new Gson();

	public ReminderHelper(Context context) {
		super(context, "qzapp_reminder.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores a new record and gives it its id. */
	public void insertRecord(MedicationRecord record) {
		recount(record);
		ContentValues values = new ContentValues();
		values.put("data", gson.toJson(record));
		record.setId((int) getWritableDatabase().insert(TABLE, null, values));
		updateRecord(record, false);
	}

	public void updateRecord(MedicationRecord record, boolean recount) {
		if (recount) {
			recount(record);
		}
		ContentValues values = new ContentValues();
		values.put("data", gson.toJson(record));
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { String.valueOf(record.getId()) });
	}

	/** The record of an id, or null. */
	public MedicationRecord findRecord(String id, boolean recount) {
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "data" }, "id = ?", new String[] { id }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			MedicationRecord record = gson.fromJson(c.getString(0), MedicationRecord.class);
			if (recount) {
				recount(record);
			}
			return record;
		} finally {
			c.close();
		}
	}

	/** Every record, oldest first. */
	public ArrayList<MedicationRecord> queryAll() {
		ArrayList<MedicationRecord> list = new ArrayList<MedicationRecord>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "data" }, null, null, null, null, "id");
		try {
			while (c.moveToNext()) {
				list.add(gson.fromJson(c.getString(0), MedicationRecord.class));
			}
		} finally {
			c.close();
		}
		return list;
	}

	public void deleteRecord(MedicationRecord record) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { String.valueOf(record.getId()) });
	}

	private static void recount(MedicationRecord record) {
		int perDay = 0;
		if ("一天几次".equals(record.getMode())) {
			String[] times = { record.getTime1(), record.getTime2(), record.getTime3() };
			for (int i = 0; i < Math.min(record.getRepeatType(), times.length); i++) {
				if (!TextUtils.isEmpty(times[i])) {
					perDay++;
				}
			}
		} else {
			int hours = number(record.getInterval());
			perDay = hours > 0 ? 24 / hours : 0;
		}
		if (TextUtils.isEmpty(record.getStartDate())) {
			return;
		}
		try {
			long start = new SimpleDateFormat("yyyy-MM-dd").parse(record.getStartDate()).getTime();
			long elapsed = Math.max(0, (System.currentTimeMillis() - start) / (24L * 3600 * 1000));
			long daysLeft = Math.max(0, record.getTotalDays() - elapsed);
			int every = Math.max(1, number(record.getIntervalDays()));
			record.setRemainCount((int) ((daysLeft + every - 1) / every) * perDay);
		} catch (ParseException e) {
			// A start date in another form leaves the count as stored.
		}
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
