package com.android.devDbManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Owns the SQLite database of the app. The name, the schema version and the DAOs are set through
 * the statics before the first getInstance; a DAO registered after that gets its table at once.
 * onCreate creates the table of every registered DAO, onUpgrade hands each one to its
 * GreenDaoInterface.onUpTable.
 */
public class GreenDaoHelper {

	private static String dbName = "app.sqlite";
	private static int schema_version = 1;
	private static final Map<String, GreenDaoInterface> daoInfcs = new LinkedHashMap<String, GreenDaoInterface>();

	private static GreenDaoHelper instance;

	private final OpenHelper openHelper;
	private final GreenDaoSession session;

	public static void setDbName(String name) {
		dbName = name;
	}

	public static void setSchema_version(int version) {
		schema_version = version;
	}

	public static void registerDao(String daoClassName, GreenDaoInterface infc) {
		synchronized (GreenDaoHelper.class) {
			boolean isNew = !daoInfcs.containsKey(daoClassName);
			daoInfcs.put(daoClassName, infc);
			if (isNew && instance != null && infc != null) {
				infc.createTable(instance.session.getDatabase(), true);
			}
		}
	}

	public static synchronized GreenDaoHelper getInstance(Context context) {
		if (instance == null) {
			instance = new GreenDaoHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	private GreenDaoHelper(Context context) {
		openHelper = new OpenHelper(context, dbName, schema_version);
		session = new GreenDaoSession(openHelper.getWritableDatabase());
	}

	public GreenDaoSession getGreenDaoSession() {
		return session;
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context, String name, int version) {
			super(context, name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			synchronized (GreenDaoHelper.class) {
				for (GreenDaoInterface infc : daoInfcs.values()) {
					if (infc != null) {
						infc.createTable(db, true);
					}
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			synchronized (GreenDaoHelper.class) {
				for (GreenDaoInterface infc : daoInfcs.values()) {
					if (infc != null) {
						infc.onUpTable(db, oldVersion, newVersion);
					}
				}
			}
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			// tables of DAOs added without a version change
			synchronized (GreenDaoHelper.class) {
				for (GreenDaoInterface infc : daoInfcs.values()) {
					if (infc != null) {
						infc.createTable(db, true);
					}
				}
			}
		}
	}
}
