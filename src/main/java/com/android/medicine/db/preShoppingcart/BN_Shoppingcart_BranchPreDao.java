/*
 * Maps BN_Shoppingcart_Branch objects to rows of the SQLite table BN__SHOPPINGCART__BRANCH_PRE
 * through greenDAO's AbstractDao, keyed by a Long row id. The base DAO calls bindValues to fill
 * insert and update statements, and readKey or readEntity to rebuild objects from cursor rows;
 * createTable and dropTable manage the schema. The three boolean columns are all stored as INTEGER
 * 1 or 0, but they differ on null. branchSelected keeps a null both ways, whereas
 * supportOnlineTrading and hasC are always written and read back as false from a NULL column.
 */
package com.android.medicine.db.preShoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__SHOPPINGCART__BRANCH_PRE".
 */
public class BN_Shoppingcart_BranchPreDao extends AbstractDao<BN_Shoppingcart_Branch, Long> {

    public static final String TABLENAME = "BN__SHOPPINGCART__BRANCH_PRE";

    /**
     * Properties of entity BN_Shoppingcart_Branch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property BranchName = new Property(2, String.class, "branchName", false, "BRANCH_NAME");
        /**
         * Ordinal 3 maps to column BRANCH_SELECTED, cursor position offset+3 and bind index 4.
         */
        public final static Property BranchSelected = new Property(3, Boolean.class, "branchSelected", false, "BRANCH_SELECTED");
        public final static Property PassportId = new Property(4, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property SortNum = new Property(5, Integer.class, "sortNum", false, "SORT_NUM");
        /**
         * This property is declared Boolean, but bindValues binds it without a null check and
         * readEntity never sets it to null.
         */
        public final static Property SupportOnlineTrading = new Property(6, Boolean.class, "supportOnlineTrading", false, "SUPPORT_ONLINE_TRADING");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property HasC = new Property(8, Boolean.class, "hasC", false, "HAS_C");
    }

    public BN_Shoppingcart_BranchPreDao(DaoConfig config) {
        super(config);
    }

    public BN_Shoppingcart_BranchPreDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists, an existing table is kept as it is even if its columns differ from
        // this list, so schema changes need dropTable first.
        db.execSQL("CREATE TABLE " + constraint + "'BN__SHOPPINGCART__BRANCH_PRE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'BRANCH_NAME' TEXT," + // 2: branchName
                "'BRANCH_SELECTED' INTEGER," + // 3: branchSelected
                "'PASSPORT_ID' TEXT," + // 4: passportId
                "'SORT_NUM' INTEGER," + // 5: sortNum
                "'SUPPORT_ONLINE_TRADING' INTEGER," + // 6: supportOnlineTrading
                "'GROUP_NAME' TEXT," + // 7: groupName
                "'HAS_C' INTEGER);"); // 8: hasC
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__SHOPPINGCART__BRANCH_PRE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_Shoppingcart_Branch entity) {
        // The statement is reused between entities. Clearing it turns every parameter skipped
        // below into NULL instead of a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(2, branchId);
        }

        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(3, branchName);
        }

        Boolean branchSelected = entity.getBranchSelected();
        if (branchSelected != null) {
            // true binds as 1 and false as 0; a null skips the bind and leaves NULL.
            stmt.bindLong(4, branchSelected ? 1L: 0L);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(5, passportId);
        }

        Integer sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindLong(6, sortNum);
        }

        // This is bound unconditionally, so the column never receives NULL from this DAO.
        stmt.bindLong(7, entity.getSupportOnlineTrading() ? 1L: 0L);

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }

        // Like supportOnlineTrading, this is always written as 1 or 0.
        stmt.bindLong(9, entity.isHasC() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_Shoppingcart_Branch readEntity(Cursor cursor, int offset) {
        BN_Shoppingcart_Branch entity = new BN_Shoppingcart_Branch();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_Shoppingcart_Branch entity, int offset) {
        // With offset 0, _id comes from column 0 and hasC from column 8; a larger offset shifts
        // every read by the same amount.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL stays null here, and any non-zero value reads as true.
        entity.setBranchSelected(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPassportId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Unlike branchSelected, a NULL here becomes false.
        entity.setSupportOnlineTrading(cursor.isNull(offset + 6) ? false : cursor.getShort(offset + 6) != 0);
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasC(cursor.isNull(offset + 8) ? false : cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_Shoppingcart_Branch entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, the SQLite row id equals _id, so it is stored in the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_Shoppingcart_Branch entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO change existing instances through setters, as
        // updateKeyAfterInsert does.
        return true;
    }

}
