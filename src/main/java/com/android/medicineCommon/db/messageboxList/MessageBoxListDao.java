/*
 * Describes the MESSAGE_BOX_LIST table for greenDAO and creates or drops it. Properties gives each
 * column its ordinal, Java type, field name, primary-key flag and column name. createTable and
 * dropTable pass the table name to ReflectEntityDao helpers, along with the Properties class for
 * creation, and execute the returned SQL on the given database.
 */
package com.android.medicineCommon.db.messageboxList;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "MESSAGE_BOX_LIST". */
public class MessageBoxListDao extends ReflectEntityDao<MessageBoxList> {

	/**
	 * Shared by createTable and dropTable, so both address the same table; renaming it leaves an
	 * existing table under the old name untouched.
	 */
	public static final String TABLENAME = "MESSAGE_BOX_LIST";

	/**
	 * Ordinals 0 to 11 follow the field order of MessageBoxList; MessageBoxListManager filters on
	 * PassportId, SessionId and Type through these constants.
	 */
	public static class Properties {
		/**
		 * The only property flagged as primary key; it maps the id field to the _id column.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
		public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
		public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
		public final static Property BranchId = new Property(7, String.class, "branchId", false, "BRANCH_ID");
		public final static Property BranchName = new Property(8, String.class, "branchName", false, "BRANCH_NAME");
		public final static Property FormatShowTime = new Property(9, String.class, "formatShowTime", false, "FORMAT_SHOW_TIME");
		public final static Property UnreadCounts = new Property(10, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
		public final static Property SendStatus = new Property(11, String.class, "sendStatus", false, "SEND_STATUS");
	}

	public MessageBoxListDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, MessageBoxList.class);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
