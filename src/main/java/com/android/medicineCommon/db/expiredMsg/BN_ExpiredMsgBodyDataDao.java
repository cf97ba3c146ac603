/*
 * Describes the BN__EXPIRED_MSG_BODY_DATA table for greenDAO and creates or drops it. Properties
 * gives each column its ordinal, Java type, field name, primary-key flag and column name.
 * createTable and dropTable pass the table name to ReflectEntityDao helpers, along with the
 * Properties class for creation, and execute the returned SQL on the given database.
 */
package com.android.medicineCommon.db.expiredMsg;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "BN__EXPIRED_MSG_BODY_DATA". */
public class BN_ExpiredMsgBodyDataDao extends ReflectEntityDao<BN_ExpiredMsgBodyData> {

	/**
	 * Shared by createTable and dropTable, so both address the same table; renaming it leaves an
	 * existing table under the old name untouched.
	 */
	public static final String TABLENAME = "BN__EXPIRED_MSG_BODY_DATA";

	/**
	 * Ordinals 0 to 10 follow the field order of BN_ExpiredMsgBodyData; only Id, on the _id
	 * column, is flagged as primary key.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * ExpiredMessageListManager deletes single consults through this column and sorts through
		 * ConsultLatestTime.
		 */
		public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property ConsultTitle = new Property(3, String.class, "consultTitle", false, "CONSULT_TITLE");
		public final static Property ConsultFormatShowTime = new Property(4, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
		public final static Property ConsultLatestTime = new Property(5, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
		public final static Property ConsultStatus = new Property(6, Integer.class, "consultStatus", false, "CONSULT_STATUS");
		public final static Property PharPassport = new Property(7, String.class, "pharPassport", false, "PHAR_PASSPORT");
		public final static Property PharShortName = new Property(8, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
		public final static Property IsSent = new Property(9, String.class, "isSent", false, "IS_SENT");
		public final static Property UnreadCounts = new Property(10, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
	}

	public BN_ExpiredMsgBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, BN_ExpiredMsgBodyData.class);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
