/*
 * Persists BN_DiscountPackage records in a 14-column SQLite table through greenDAO's AbstractDao.
 * Unlike the other fields, quantity, expend and stockEmpty are bound without a null check. On
 * read, NULL in those three columns becomes 0 or false rather than null, so these fields always
 * carry a value after a load. The remaining fields follow the usual pattern: non-null values are
 * bound at ordinal plus one, NULL columns read back as null, and the insert row id is written back
 * to the entity.
 */
package com.android.medicine.db.shoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__DISCOUNT_PACKAGE".
 */
public class BN_DiscountPackageDao extends AbstractDao<BN_DiscountPackage, Long> {

    public static final String TABLENAME = "BN__DISCOUNT_PACKAGE";

    /**
     * Properties of entity BN_DiscountPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Five Boolean properties (IsSelect, Expend, Reserve, StockEmpty, ComboInvalidFlag) are
         * stored as INTEGER 1 or 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property PackageId = new Property(3, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Quantity = new Property(5, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Price = new Property(6, Double.class, "price", false, "PRICE");
        public final static Property Reduce = new Property(7, Double.class, "reduce", false, "REDUCE");
        public final static Property IsSelect = new Property(8, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Expend = new Property(9, Boolean.class, "expend", false, "EXPEND");
        public final static Property Reserve = new Property(10, Boolean.class, "reserve", false, "RESERVE");
        public final static Property StockEmpty = new Property(11, Boolean.class, "stockEmpty", false, "STOCK_EMPTY");
        public final static Property ComboInvalidFlag = new Property(12, Boolean.class, "comboInvalidFlag", false, "COMBO_INVALID_FLAG");
        public final static Property Sort = new Property(13, Integer.class, "sort", false, "SORT");
    }

    public BN_DiscountPackageDao(DaoConfig config) {
        super(config);
    }

    public BN_DiscountPackageDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists chooses between a creation that skips an existing table and one that fails
        // on it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__DISCOUNT_PACKAGE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'PACKAGE_ID' TEXT," + // 3: packageId
                "'DESC' TEXT," + // 4: desc
                "'QUANTITY' INTEGER," + // 5: quantity
                "'PRICE' REAL," + // 6: price
                "'REDUCE' REAL," + // 7: reduce
                "'IS_SELECT' INTEGER," + // 8: isSelect
                "'EXPEND' INTEGER," + // 9: expend
                "'RESERVE' INTEGER," + // 10: reserve
                "'STOCK_EMPTY' INTEGER," + // 11: stockEmpty
                "'COMBO_INVALID_FLAG' INTEGER," + // 12: comboInvalidFlag
                "'SORT' INTEGER);"); // 13: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite rejects dropping a table that is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__DISCOUNT_PACKAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_DiscountPackage entity) {
        // Clearing matters because nullable fields are skipped below; otherwise a column could
        // keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite assigns one.
        if (id != null) {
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

        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(4, packageId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        // Bound unconditionally, so the QUANTITY column is always written.
        stmt.bindLong(6, entity.getQuantity());

        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(7, price);
        }

        Double reduce = entity.getReduce();
        if (reduce != null) {
            stmt.bindDouble(8, reduce);
        }

        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // isSelect is written as 1 or 0 only when set; a null leaves IS_SELECT as NULL.
            stmt.bindLong(9, isSelect ? 1L: 0L);
        }

        // expend is always written: a true value stores 1, false stores 0.
        stmt.bindLong(10, entity.isExpend() ? 1L: 0L);

        Boolean reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindLong(11, reserve ? 1L: 0L);
        }

        // stockEmpty is also always written as 1 or 0, and readEntity maps a NULL here to false.
        stmt.bindLong(12, entity.getStockEmpty() ? 1L: 0L);

        Boolean comboInvalidFlag = entity.getComboInvalidFlag();
        if (comboInvalidFlag != null) {
            stmt.bindLong(13, comboInvalidFlag ? 1L: 0L);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            // sort is nullable and stays NULL when unset, unlike quantity.
            stmt.bindLong(14, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key column at the given offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_DiscountPackage readEntity(Cursor cursor, int offset) {
        // Creates a blank entity and fills it through the overload below.
        BN_DiscountPackage entity = new BN_DiscountPackage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_DiscountPackage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Here NULL maps to 0 rather than null, so a row with no stored quantity loads as quantity
        // 0.
        entity.setQuantity(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setReduce(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setIsSelect(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        // For expend and stockEmpty a NULL reads as false; a stored 1 reads as true because
        // getShort returns 1, which is not 0.
        entity.setExpend(cursor.isNull(offset + 9) ? false : cursor.getShort(offset + 9) != 0);
        entity.setReserve(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setStockEmpty(cursor.isNull(offset + 11) ? false : cursor.getShort(offset + 11) != 0);
        // comboInvalidFlag keeps the three-state pattern: NULL gives null, 1 gives true, 0 gives
        // false.
        entity.setComboInvalidFlag(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSort(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_DiscountPackage entity, long rowId) {
        // Writes the SQLite row id onto the entity after insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_DiscountPackage entity) {
        // A null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
