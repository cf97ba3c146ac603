/*
 * Maps ConsultPharmacist entities onto the CONSULT_PHARMACIST table for greenDAO. Properties
 * defines twenty columns, each with its ordinal, Java type, entity field name, key flag and SQL
 * column name. createTable and dropTable run the statements that createSql and dropSql build from
 * TABLENAME and, for creation, from these properties. ConsultPharmacistManager reaches this DAO by
 * its class name and filters on PassportId, ConsultId and IsConsultClosedOrExpired.
 */
package com.android.medicineCommon.db.consultpharmacist;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;
import com.android.medicineCommon.db.ConsultPharmacist;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "CONSULT_PHARMACIST". */
public class ConsultPharmacistDao extends ReflectEntityDao<ConsultPharmacist> {

	public static final String TABLENAME = "CONSULT_PHARMACIST";

	/**
	 * Ordinals run 0 to 19. Id is the only key and is stored in "_id".
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property ConsultId = new Property(1, Long.class, "consultId", false, "CONSULT_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property ConsultTitle = new Property(3, String.class, "consultTitle", false, "CONSULT_TITLE");
		public final static Property ConsultCreateTime = new Property(4, Long.class, "consultCreateTime", false, "CONSULT_CREATE_TIME");
		/**
		 * The manager orders consults on this Long column, newest first.
		 */
		public final static Property ConsultLatestTime = new Property(5, Long.class, "consultLatestTime", false, "CONSULT_LATEST_TIME");
		public final static Property ConsultFormatShowTime = new Property(6, String.class, "consultFormatShowTime", false, "CONSULT_FORMAT_SHOW_TIME");
		/**
		 * updateConsultSendStatus sets this to false only when the send status is the string "2",
		 * and to true for any other value, null included.
		 */
		public final static Property IsSendSuccess = new Property(7, Boolean.class, "isSendSuccess", false, "IS_SEND_SUCCESS");
		public final static Property PharShortName = new Property(8, String.class, "pharShortName", false, "PHAR_SHORT_NAME");
		public final static Property PharAvatarUrl = new Property(9, String.class, "pharAvatarUrl", false, "PHAR_AVATAR_URL");
		public final static Property PharType = new Property(10, Integer.class, "pharType", false, "PHAR_TYPE");
		/**
		 * ConsultPharmacistManager names 3 closed and 4 expired. updatePharmacistInfo derives
		 * IsConsultClosedOrExpired from exactly those two values.
		 */
		public final static Property ConsultStatus = new Property(11, Integer.class, "consultStatus", false, "CONSULT_STATUS");
		public final static Property ConsultType = new Property(12, Integer.class, "consultType", false, "CONSULT_TYPE");
		public final static Property IsSpred = new Property(13, Integer.class, "isSpred", false, "IS_SPRED");
		/**
		 * The manager's expired queries filter on this flag, not on ConsultStatus, so a row counts
		 * as ended only after this was set to true.
		 */
		public final static Property IsConsultClosedOrExpired = new Property(14, Boolean.class, "isConsultClosedOrExpired", false, "IS_CONSULT_CLOSED_OR_EXPIRED");
		/**
		 * Set to true when a consult is reported ended or during the mass read marking, and never
		 * reset by the manager.
		 */
		public final static Property IsConsultClosedOrExpiredRead = new Property(15, Boolean.class, "isConsultClosedOrExpiredRead", false, "IS_CONSULT_CLOSED_OR_EXPIRED_READ");
		public final static Property UnreadCounts = new Property(16, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
		public final static Property SystemUnreadCounts = new Property(17, Integer.class, "systemUnreadCounts", false, "SYSTEM_UNREAD_COUNTS");
		/**
		 * updateConsultSendStatus writes the same string into both SendStatus and IsSent.
		 */
		public final static Property SendStatus = new Property(18, String.class, "sendStatus", false, "SEND_STATUS");
		public final static Property IsSent = new Property(19, String.class, "isSent", false, "IS_SENT");
	}

	/**
	 * ConsultPharmacist.class is passed up so the reflective base class can build and fill entity
	 * instances.
	 */
	public ConsultPharmacistDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, ConsultPharmacist.class);
	}

	/**
	 * The columns come from the Property constants of the Properties class, so a field added to
	 * the entity needs a matching constant here.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
