/*
 * Describes the P2P_MSG_LIST_INFO table for greenDAO and creates or drops it. Properties gives
 * each column its ordinal, Java type, field name, primary-key flag and column name. createTable
 * and dropTable hand the table name to ReflectEntityDao helpers, along with the Properties class
 * for creation, and run the returned SQL on the given database.
 */
package com.android.medicineCommon.db.easychat;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "P2P_MSG_LIST_INFO". */
public class P2PMsgListInfoDao extends ReflectEntityDao<P2PMsgListInfo> {

	/**
	 * Used by both create and drop; renaming it leaves any table already made under the old name
	 * in place.
	 */
	public static final String TABLENAME = "P2P_MSG_LIST_INFO";

	/**
	 * Ordinals 0 to 11 follow the field order of P2PMsgListInfo, and P2PMsgListMgr filters and
	 * sorts through these constants.
	 */
	public static class Properties {
		/**
		 * The only property flagged as primary key; it maps the id field to the _id column.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property SessionId = new Property(1, Long.class, "sessionId", false, "SESSION_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property RecipientId = new Property(3, String.class, "recipientId", false, "RECIPIENT_ID");
		public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
		public final static Property HeadImg = new Property(5, String.class, "headImg", false, "HEAD_IMG");
		public final static Property GroupName = new Property(6, String.class, "groupName", false, "GROUP_NAME");
		public final static Property Respond = new Property(7, String.class, "respond", false, "RESPOND");
		public final static Property RespondDate = new Property(8, Long.class, "respondDate", false, "RESPOND_DATE");
		public final static Property ReadFlag = new Property(9, Boolean.class, "readFlag", false, "READ_FLAG");
		public final static Property UserType = new Property(10, Integer.class, "userType", false, "USER_TYPE");
		public final static Property IsSent = new Property(11, String.class, "isSent", false, "IS_SENT");
	}

	public P2PMsgListInfoDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, P2PMsgListInfo.class);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
