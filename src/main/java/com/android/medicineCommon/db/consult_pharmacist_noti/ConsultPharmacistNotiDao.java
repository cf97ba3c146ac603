/*
 * Maps ConsultPharmacistNoti entities onto the CONSULT_PHARMACIST_NOTI table for greenDAO.
 * Properties names each column with its ordinal, Java type, entity field name, key flag and SQL
 * column name. createTable and dropTable run the SQL that createSql and dropSql build from
 * TABLENAME and, for creation, from these properties. ConsultPharmacistNotiManager reaches this
 * DAO by its class name and filters by PassportId, ConsultId and ConsultStatus.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "CONSULT_PHARMACIST_NOTI". */
public class ConsultPharmacistNotiDao extends ReflectEntityDao<ConsultPharmacistNoti> {

	public static final String TABLENAME = "CONSULT_PHARMACIST_NOTI";

	/**
	 * Ordinals 0 to 13 follow the field order of ConsultPharmacistNoti. Id is the only key and is
	 * stored in "_id".
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * The manager treats PassportId plus ConsultId as the identity of a notice, although no
		 * column enforces it.
		 */
		public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property BranchId = new Property(3, String.class, "branchId", false, "BRANCH_ID");
		public final static Property BranchName = new Property(4, String.class, "branchName", false, "BRANCH_NAME");
		public final static Property PharShortName = new Property(5, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
		public final static Property ConsultTitle = new Property(6, String.class, "consultTitle", false, "CONSULT_TITLE");
		public final static Property ConsultShowTitle = new Property(7, String.class, "consultShowTitle", false, "CONSULT_SHOW_TITLE");
		public final static Property ConsultFormatShowTime = new Property(8, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
		/**
		 * A Long column, so the manager's newest-first ordering compares numbers rather than text.
		 */
		public final static Property ConsultLatestTime = new Property(9, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
		/**
		 * Queried with in(3, 4) to find the notices of closed or ended consults.
		 */
		public final static Property ConsultStatus = new Property(10, Integer.class, "consultStatus", false, "CONSULT_STATUS");
		public final static Property IsSpred = new Property(11, Integer.class, "isSpred", false, "IS_SPRED");
		/**
		 * UnreadCounts and SystemUnreadCounts are separate columns that the manager resets
		 * together.
		 */
		public final static Property UnreadCounts = new Property(12, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
		public final static Property SystemUnreadCounts = new Property(13, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
	}

	/**
	 * ConsultPharmacistNoti.class is passed up so the reflective base class can build and fill
	 * entity instances.
	 */
	public ConsultPharmacistNotiDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, ConsultPharmacistNoti.class);
	}

	/**
	 * The columns come from the Property constants of the Properties class, so that class and the
	 * entity's fields must stay in step.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
