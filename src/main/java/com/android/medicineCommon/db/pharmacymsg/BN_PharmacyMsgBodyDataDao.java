/*
 * greenDAO mapping of BN_PharmacyMsgBodyData to its table. Properties lists each column as
 * ordinal, Java type, entity field name, primary-key flag and column name. The constructor hands
 * the entity class to ReflectEntityDao. createTable and dropTable run the statements that
 * createSql and dropSql build from the table name and Properties.
 */
package com.android.medicineCommon.db.pharmacymsg;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "BN__PHARMACY_MSG_BODY_DATA". */
public class BN_PharmacyMsgBodyDataDao extends ReflectEntityDao<BN_PharmacyMsgBodyData> {

	public static final String TABLENAME = "BN__PHARMACY_MSG_BODY_DATA";

	/**
	 * Ordinals run 0 to 10 in declaration order; each name string matches a field of
	 * BN_PharmacyMsgBodyData. Only Id is flagged as primary key, in column _id.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property BranchId = new Property(3, String.class, "branchId", false, "BRANCH_ID");
		public final static Property BranchShortName = new Property(4, String.class, "branchShortName", false, "BRANCH_SHORT_NAME");
		public final static Property PharAvatarUrl = new Property(5, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
		public final static Property PharType = new Property(6, Integer.class, "pharType", false, "PHAR_TYPE");
		public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
		public final static Property FormatShowTime = new Property(8, String.class, "formatShowTime", false, "FORMAT_SHOW_TIME");
		public final static Property UnreadCounts = new Property(9, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
		public final static Property IsSent = new Property(10, String.class, "isSent", false, "IS_SENT");
	}

	/**
	 * Passes the entity class along with the config and session.
	 */
	public BN_PharmacyMsgBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, BN_PharmacyMsgBodyData.class);
	}

	/**
	 * ifNotExists is passed on to createSql, so a repeated call can be made to skip an existing
	 * table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
