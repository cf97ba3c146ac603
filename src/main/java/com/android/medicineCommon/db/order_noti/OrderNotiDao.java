/*
 * Describes the ORDER_NOTI table for greenDAO and creates or drops it. Properties gives each
 * column its ordinal, Java type, field name, primary-key flag and column name. createTable and
 * dropTable pass the table name to ReflectEntityDao helpers, along with the Properties class for
 * creation, and execute the returned SQL.
 */
package com.android.medicineCommon.db.order_noti;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "ORDER_NOTI". */
public class OrderNotiDao extends ReflectEntityDao<OrderNoti> {

	/**
	 * Shared by createTable and dropTable, so both address the same table.
	 */
	public static final String TABLENAME = "ORDER_NOTI";

	/**
	 * Ordinals 0 to 7 follow the field order of OrderNoti; only Id, on the _id column, is flagged
	 * as primary key.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property MessageId = new Property(1, Long.class, "messageId", false, "MESSAGE_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
		public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
		public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
		public final static Property ShowTime = new Property(6, String.class, "showTime", false, "SHOW_TIME");
		public final static Property UnreadCounts = new Property(7, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
	}

	public OrderNotiDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, OrderNoti.class);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
