/*
 * Describes the OFFICIAL_MESSAGE table for greenDAO and maps the fields of
 * BN_QueryOfficialMessageInfo to its columns. createTable and dropTable hand the table name to
 * ReflectEntityDao helpers, along with the Properties class for creation, and execute the returned
 * SQL.
 */
package com.android.medicineCommon.db.officialmsg;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "OFFICIAL_MESSAGE". */
public class OfficialMessageDao extends ReflectEntityDao<BN_QueryOfficialMessageInfo> {

	public static final String TABLENAME = "OFFICIAL_MESSAGE";

	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
		/**
		 * Time is kept as text, so sorting on it orders the strings rather than parsed times.
		 */
		public final static Property Time = new Property(2, String.class, "time", false, "TIME");
		/**
		 * Source, FromTag and ReadFlag are declared with primitive types, unlike the boxed types
		 * of the other tables here.
		 */
		public final static Property Source = new Property(3, int.class, "source", false, "SOURCE");
		public final static Property FromName = new Property(4, String.class, "fromName", false, "FROM_NAME");
		public final static Property FromTag = new Property(5, int.class, "fromTag", false, "FROM_TAG");
		public final static Property TagsJson = new Property(6, String.class, "tagsJson", false, "TAGS_JSON");
		/**
		 * greenDAO stores this boolean as 1 or 0; OfficialMessageDaoInfc.setAllRead writes 1 to
		 * this column directly.
		 */
		public final static Property ReadFlag = new Property(7, boolean.class, "readFlag", false, "READ_FLAG");
	}

	public OfficialMessageDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, BN_QueryOfficialMessageInfo.class);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
