/*
 * Maps CouponNoti entities onto the COUPON_NOTI table for greenDAO. Properties lists twenty-seven
 * columns, each with its ordinal, Java type, entity field name, key flag and SQL column name, in
 * the same order as the fields of CouponNoti. createTable and dropTable run the SQL that createSql
 * and dropSql build from TABLENAME and, for creation, from those properties. The constructor
 * passes CouponNoti.class to ReflectEntityDao, whose reflection fills and reads the entity's
 * fields.
 */
package com.android.medicineCommon.db.coupon_noti;

import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicineCommon.db.ReflectEntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "COUPON_NOTI". */
public class CouponNotiDao extends ReflectEntityDao<CouponNoti> {

	public static final String TABLENAME = "COUPON_NOTI";

	/**
	 * Ordinals run 0 to 26. Id is the only key and is stored in "_id". Each Java type matches the
	 * entity field, for example Long for MessageId and Integer for Type.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * MessageId is a Long column, while the other identifier columns are strings.
		 */
		public final static Property MessageId = new Property(1, Long.class, "messageId", false, "MESSAGE_ID");
		public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
		/**
		 * Type and Status are Integer columns whose entity defaults are 0.
		 */
		public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
		public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
		public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
		public final static Property ShowTitle = new Property(6, String.class, "showTitle", false, "SHOW_TITLE");
		public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
		public final static Property ContentType = new Property(8, String.class, "contentType", false, "CONTENT_TYPE");
		public final static Property FormatShowTime = new Property(9, String.class, "formatShowTime", false, "FORMAT_SHOW_TIME");
		/**
		 * Date, Endtime and OrderDate are String columns, so ordering on them sorts text, not time
		 * values.
		 */
		public final static Property Date = new Property(10, String.class, "date", false, "DATE");
		public final static Property Endtime = new Property(11, String.class, "endtime", false, "ENDTIME");
		/**
		 * Amount is stored as text, so SQL sums or comparisons on it do not work numerically.
		 */
		public final static Property Amount = new Property(12, String.class, "amount", false, "AMOUNT");
		public final static Property AttentionName = new Property(13, String.class, "attentionName", false, "ATTENTION_NAME");
		public final static Property BalanceId = new Property(14, String.class, "balanceId", false, "BALANCE_ID");
		public final static Property BranchId = new Property(15, String.class, "branchId", false, "BRANCH_ID");
		public final static Property CardId = new Property(16, String.class, "cardId", false, "CARD_ID");
		public final static Property DrugGuideId = new Property(17, String.class, "drugGuideId", false, "DRUG_GUIDE_ID");
		public final static Property ImgUrl = new Property(18, String.class, "imgUrl", false, "IMG_URL");
		public final static Property MyCouponId = new Property(19, String.class, "myCouponId", false, "MY_COUPON_ID");
		public final static Property ObjId = new Property(20, String.class, "objId", false, "OBJ_ID");
		public final static Property OrderCode = new Property(21, String.class, "orderCode", false, "ORDER_CODE");
		public final static Property OrderDate = new Property(22, String.class, "orderDate", false, "ORDER_DATE");
		public final static Property OrderId = new Property(23, String.class, "orderId", false, "ORDER_ID");
		public final static Property Remark = new Property(24, String.class, "remark", false, "REMARK");
		public final static Property Url = new Property(25, String.class, "url", false, "URL");
		/**
		 * The Integer unread count starts at 0 in the entity.
		 */
		public final static Property UnreadCounts = new Property(26, Integer.class, "unreadCounts", false, "UNREAD_COUNTS");
	}

	/**
	 * CouponNoti.class is passed up so the reflective base class can create and fill entity
	 * instances.
	 */
	public CouponNotiDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession, CouponNoti.class);
	}

	/**
	 * The columns come from the Property constants of the Properties class, so a field added to
	 * CouponNoti needs a matching constant here to be stored.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		db.execSQL(createSql(TABLENAME, Properties.class, ifNotExists));
	}

	/**
	 * With ifExists false, dropping a table that does not exist makes the SQL fail.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL(dropSql(TABLENAME, ifExists));
	}
}
