/*
 * Persists BN_CartPromotionAct entities, a class from the shoppingcart package, into the
 * BN__CART_PROMOTION_ACT_PRE table through greenDAO's AbstractDao. The static createTable and
 * dropTable manage the seven-column schema. bindValues writes an entity into an insert or update
 * statement, and the readEntity methods rebuild one from a cursor row. Properties, the CREATE
 * text, the bind indexes and the read offsets all follow the same column order, so adding or
 * moving a column means editing each of them.
 */
package com.android.medicine.db.preShoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__CART_PROMOTION_ACT_PRE".
 */
public class BN_CartPromotionActPreDao extends AbstractDao<BN_CartPromotionAct, Long> {

    /**
     * The table name also appears literally in createTable and dropTable, so renaming it needs all
     * three places changed together.
     */
    public static final String TABLENAME = "BN__CART_PROMOTION_ACT_PRE";

    /**
     * Properties of entity BN_CartPromotionAct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals run from 0 to 6 and equal each column's position in the table;
         * QueryBuilder conditions use these to name the column, such as BRANCH_ID for BranchId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property ActId = new Property(3, String.class, "actId", false, "ACT_ID");
        public final static Property ActRuleDesc = new Property(4, String.class, "actRuleDesc", false, "ACT_RULE_DESC");
        public final static Property BranchProId = new Property(5, String.class, "branchProId", false, "BRANCH_PRO_ID");
        /**
         * Tag is the last column at ordinal 6, which matches bind index 7 and read offset plus 6
         * below.
         */
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
    }

    public BN_CartPromotionActPreDao(DaoConfig config) {
        super(config);
    }

    public BN_CartPromotionActPreDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call is harmless when the table already exists;
        // passing false makes SQLite reject a second create.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__CART_PROMOTION_ACT_PRE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'ACT_ID' TEXT," + // 3: actId
                "'ACT_RULE_DESC' TEXT," + // 4: actRuleDesc
                "'BRANCH_PRO_ID' TEXT," + // 5: branchProId
                "'TAG' TEXT);"); // 6: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing true adds IF EXISTS; without it, dropping a missing table makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__CART_PROMOTION_ACT_PRE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_CartPromotionAct entity) {
        // Clearing first matters because a statement may be reused. Any field that is null for
        // this entity is skipped below and must end up as SQL NULL, not the value left from the
        // prior bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above each Property ordinal. A null id leaves _id
            // NULL, so the AUTOINCREMENT key is generated on insert.
            stmt.bindLong(1, id);
        }

        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(2, branchId);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(3, passportId);
        }

        String actId = entity.getActId();
        if (actId != null) {
            stmt.bindString(4, actId);
        }

        String actRuleDesc = entity.getActRuleDesc();
        if (actRuleDesc != null) {
            stmt.bindString(5, actRuleDesc);
        }

        String branchProId = entity.getBranchProId();
        if (branchProId != null) {
            stmt.bindString(6, branchProId);
        }

        String tag = entity.getTag();
        if (tag != null) {
            // Each string field is bound only when non-null. An empty string is still bound and
            // stored as an empty TEXT value, which is distinct from NULL.
            stmt.bindString(7, tag);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the slice's first column; a NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_CartPromotionAct readEntity(Cursor cursor, int offset) {
        BN_CartPromotionAct entity = new BN_CartPromotionAct();
        // Creates an empty entity and fills it through the three-argument overload, so field
        // mapping lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_CartPromotionAct entity, int offset) {
        // Reads columns at offset plus ordinal; when a query joins this table after five other
        // columns, offset is 5 and branchId comes from column 6. NULL values map to null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActRuleDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranchProId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // tag is read from offset plus 6, the final column of this table.
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_CartPromotionAct entity, long rowId) {
        // The row id SQLite assigned on insert is copied into the entity and returned as the key,
        // keeping the in-memory object and the row linked.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_CartPromotionAct entity) {
        // Returns null for a null entity and otherwise the stored id, which itself is null before
        // the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true permits greenDAO update calls on this entity type.
        return true;
    }

}
