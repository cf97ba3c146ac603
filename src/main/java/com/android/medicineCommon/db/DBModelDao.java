/*
 * greenDAO DAO of the HTTP response cache, whose Properties describe the five columns that
 * ReflectEntityDao turns into DDL and into field bindings on DBModel.
 */
package com.android.medicineCommon.db;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "DBMODEL": the HTTP response cache. */
public class DBModelDao extends ReflectEntityDao<DBModel> {

	/**
	 * Table name used both in the DDL below and in the SQL of
	 * DBModelDaoInfc.deleteProductCatalogData.
	 */
	public static final String TABLENAME = "DBMODEL";

	/**
	 * Each Property name must equal a field name of DBModel, because ReflectEntityDao finds fields
	 * by that name. Each ordinal sets the column position and the bind index, which is ordinal +
	 * 1.
	 */
	public static class Properties {
		/**
		 * The only primary key, mapped to the Long field dbId in column "_id"; ReflectEntityDao
		 * writes the new row id into it after an insert.
		 */
		public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
		public final static Property HttpUrl = new Property(1, String.class, "httpUrl", false, "HTTP_URL");
		public final static Property Params = new Property(2, String.class, "params", false, "PARAMS");
		public final static Property Json = new Property(3, String.class, "json", false, "JSON");
		public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
	}

	public DBModelDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, DBModel.class);
	}

	/**
	 * Called by reflection from GreenDaoInfcDefaultImpl.createTable, so its name and its
	 * (SQLiteDatabase, boolean) signature must stay as they are.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	/**
	 * Reached by reflection like createTable, and also used by the default upgrade, which drops
	 * and recreates the table.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
