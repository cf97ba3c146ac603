/*
 * Maps chat message entities onto the MESSAGES table for greenDAO. Properties gives each column
 * its ordinal, Java type, entity field name, key flag and SQL column name. The two static helpers
 * run the statements that createSql and dropSql build from TABLENAME (and, for creation, from
 * Properties), and the constructor hands Messages.class to ReflectEntityDao. MessagesDaoInfc
 * reaches this DAO by its class name and queries through these Property constants.
 */
package com.android.medicineCommon.db.chat;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "MESSAGES". */
public class MessagesDao extends ReflectEntityDao<Messages> {

	public static final String TABLENAME = "MESSAGES";

	/**
	 * Ordinals run 0 to 9 in column order. Id is the only key and is stored in "_id". CreateTime
	 * is a String column, so sorting on it compares text, not numbers.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property DetailId = new Property(1, String.class, "detailId", false, "DETAIL_ID");
		public final static Property ConsultId = new Property(2, Long.class, "consultId", false, "CONSULT_ID");
		public final static Property PassportId = new Property(3, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
		public final static Property ContentJson = new Property(5, String.class, "contentJson", false, "CONTENT_JSON");
		public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
		public final static Property SendStatus = new Property(7, String.class, "sendStatus", false, "SEND_STATUS");
		public final static Property Direction = new Property(8, Integer.class, "direction", false, "DIRECTION");
		public final static Property AvatarUrl = new Property(9, String.class, "avatarUrl", false, "AVATAR_URL");
	}

	/**
	 * Messages.class is passed up so the reflective base class can read and write the entity's
	 * fields.
	 */
	public MessagesDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, Messages.class);
	}

	/**
	 * createSql reads the Property constants of the Properties class, so a column added there is
	 * part of the generated table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
