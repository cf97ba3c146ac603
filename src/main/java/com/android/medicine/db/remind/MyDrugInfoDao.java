/*
 * Maps MyDrugInfo objects to rows of the MY_DRUG_INFO SQLite table for the greenDAO base class,
 * which calls these hooks when it inserts, loads or refreshes rows. Column positions are defined
 * in three places and must stay in step: the Properties ordinals, the column order in createTable,
 * and the 1-based bind indexes in bindValues (ordinal plus one). On write, null strings are left
 * unbound and so stored as NULL. On read, NULL strings come back as null while NULL integer
 * columns come back as 0. After an insert the generated row id is copied into the entity.
 */
package com.android.medicine.db.remind;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_DRUG_INFO".
 */
public class MyDrugInfoDao extends AbstractDao<MyDrugInfo, Long> {

    /**
     * Kept equal to the quoted table name in the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "MY_DRUG_INFO";

    /**
     * Properties of entity MyDrugInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: the id maps to SQLite's _id column, which
         * createTable declares INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductName = new Property(1, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property UseName = new Property(3, String.class, "useName", false, "USE_NAME");
        /**
         * IntervalDay, DrugTime and RequestCode are declared Integer here. However, bindValues
         * writes them without a null check and readEntity turns NULL into 0, so through this DAO
         * they never come back as null.
         */
        public final static Property IntervalDay = new Property(4, Integer.class, "intervalDay", false, "INTERVAL_DAY");
        public final static Property DrugTime = new Property(5, Integer.class, "drugTime", false, "DRUG_TIME");
        public final static Property OneClock = new Property(6, String.class, "oneClock", false, "ONE_CLOCK");
        public final static Property TwoClock = new Property(7, String.class, "twoClock", false, "TWO_CLOCK");
        public final static Property ThreeClock = new Property(8, String.class, "threeClock", false, "THREE_CLOCK");
        public final static Property FourClock = new Property(9, String.class, "fourClock", false, "FOUR_CLOCK");
        public final static Property FiveClock = new Property(10, String.class, "fiveClock", false, "FIVE_CLOCK");
        public final static Property SixClock = new Property(11, String.class, "sixClock", false, "SIX_CLOCK");
        public final static Property StartDate = new Property(12, String.class, "startDate", false, "START_DATE");
        public final static Property Remark = new Property(13, String.class, "remark", false, "REMARK");
        public final static Property RequestCode = new Property(14, Integer.class, "requestCode", false, "REQUEST_CODE");
        public final static Property IsOpen = new Property(15, String.class, "isOpen", false, "IS_OPEN");
        public final static Property DrugMethodDesc = new Property(16, String.class, "drugMethodDesc", false, "DRUG_METHOD_DESC");
        public final static Property UserAccount = new Property(17, String.class, "userAccount", false, "USER_ACCOUNT");
    }

    public MyDrugInfoDao(DaoConfig config) {
        super(config);
    }

    public MyDrugInfoDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'MY_DRUG_INFO' (...), so
        // repeated calls do nothing. With false, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MY_DRUG_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PRODUCT_NAME' TEXT," + // 1: productName
                "'PRODUCT_ID' TEXT," + // 2: productId
                "'USE_NAME' TEXT," + // 3: useName
                "'INTERVAL_DAY' INTEGER," + // 4: intervalDay
                "'DRUG_TIME' INTEGER," + // 5: drugTime
                "'ONE_CLOCK' TEXT," + // 6: oneClock
                "'TWO_CLOCK' TEXT," + // 7: twoClock
                "'THREE_CLOCK' TEXT," + // 8: threeClock
                "'FOUR_CLOCK' TEXT," + // 9: fourClock
                "'FIVE_CLOCK' TEXT," + // 10: fiveClock
                "'SIX_CLOCK' TEXT," + // 11: sixClock
                "'START_DATE' TEXT," + // 12: startDate
                "'REMARK' TEXT," + // 13: remark
                "'REQUEST_CODE' INTEGER," + // 14: requestCode
                "'IS_OPEN' TEXT," + // 15: isOpen
                "'DRUG_METHOD_DESC' TEXT," + // 16: drugMethodDesc
                "'USER_ACCOUNT' TEXT);"); // 17: userAccount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping deletes every stored row. With ifExists false, execSQL throws when the table is
        // absent; with true that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_DRUG_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyDrugInfo entity) {
        // A compiled statement can be reused across rows, and every null field below skips its
        // bind. Clearing first makes those skipped slots NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // On insert, a null id leaves parameter 1 unbound, so SQLite generates the _id. An id that
        // is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }

        String useName = entity.getUseName();
        if (useName != null) {
            stmt.bindString(4, useName);
        }

        // Indexes 5, 6 and 15 are bound with no null check, so these columns always receive a
        // number from this method.
        stmt.bindLong(5, entity.getIntervalDay());

        stmt.bindLong(6, entity.getDrugTime());

        String oneClock = entity.getOneClock();
        if (oneClock != null) {
            stmt.bindString(7, oneClock);
        }

        String twoClock = entity.getTwoClock();
        if (twoClock != null) {
            stmt.bindString(8, twoClock);
        }

        String threeClock = entity.getThreeClock();
        if (threeClock != null) {
            stmt.bindString(9, threeClock);
        }

        String fourClock = entity.getFourClock();
        if (fourClock != null) {
            stmt.bindString(10, fourClock);
        }

        String fiveClock = entity.getFiveClock();
        if (fiveClock != null) {
            stmt.bindString(11, fiveClock);
        }

        String sixClock = entity.getSixClock();
        if (sixClock != null) {
            stmt.bindString(12, sixClock);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(13, startDate);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }

        stmt.bindLong(15, entity.getRequestCode());

        String isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindString(16, isOpen);
        }

        String drugMethodDesc = entity.getDrugMethodDesc();
        if (drugMethodDesc != null) {
            stmt.bindString(17, drugMethodDesc);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(18, userAccount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MyDrugInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        MyDrugInfo entity = new MyDrugInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyDrugInfo entity, int offset) {
        // offset is the cursor column where this entity's columns begin, and each property is read
        // at offset plus its ordinal. Example: with offset 3, id comes from column 3 and
        // userAccount from column 20.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NULL integer columns become 0 here, matching the unchecked binds in bindValues.
        entity.setIntervalDay(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4));
        entity.setDrugTime(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setOneClock(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTwoClock(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThreeClock(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFourClock(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFiveClock(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSixClock(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRequestCode(cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14));
        entity.setIsOpen(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDrugMethodDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserAccount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyDrugInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it in the entity lets later
        // key-based calls such as update or delete reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MyDrugInfo entity) {
        // A null entity, or one never inserted whose id is still null, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Reports to the base class that these entities may be changed after creation, as the
        // setters used by readEntity and updateKeyAfterInsert require.
        return true;
    }

}
