/*
 * Maps BN_DiscountPackage objects to the BN__DISCOUNT_PACKAGE_PRE SQLite table for greenDAO.
 * Properties fixes each field's column index, type and name, and createTable and dropTable manage
 * the schema. bindValues writes an entity into a prepared statement, while readKey and the two
 * readEntity forms rebuild values from a cursor row. All of them depend on one column order, id at
 * 0 through sort at 10, so a change to one must be made in every one. After an insert greenDAO
 * passes the new row id to updateKeyAfterInsert, which stores it on the entity.
 */
package com.android.medicine.db.preShoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BN__DISCOUNT_PACKAGE_PRE".
*/
public class BN_DiscountPackagePreDao extends AbstractDao<BN_DiscountPackage, Long> {

    /**
     * Table name that the SQL in createTable and dropTable repeats as a literal; the two must be
     * kept equal.
     */
    public static final String TABLENAME = "BN__DISCOUNT_PACKAGE_PRE";

    /**
     * Properties of entity BN_DiscountPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (flag true) on the '_id' column; each ordinal here is the
         * cursor offset used in readEntity and one less than the bind position used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property PackageId = new Property(3, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Quantity = new Property(5, Integer.class, "quantity", false, "QUANTITY");
        public final static Property Price = new Property(6, Double.class, "price", false, "PRICE");
        public final static Property Reduce = new Property(7, Double.class, "reduce", false, "REDUCE");
        /**
         * Booleans live in INTEGER columns, written as 1 or 0 and read back as true when non-zero.
         */
        public final static Property IsSelect = new Property(8, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property ComboInvalidFlag = new Property(9, Boolean.class, "comboInvalidFlag", false, "COMBO_INVALID_FLAG");
        public final static Property Sort = new Property(10, Integer.class, "sort", false, "SORT");
    }


    public BN_DiscountPackagePreDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors hand everything to AbstractDao; this form also takes the session the DAO
     * belongs to.
     */
    public BN_DiscountPackagePreDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the insert leaves it
        // NULL; the column order here must match the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'BN__DISCOUNT_PACKAGE_PRE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'PACKAGE_ID' TEXT," + // 3: packageId
                "'DESC' TEXT," + // 4: desc
                "'QUANTITY' INTEGER," + // 5: quantity
                "'PRICE' REAL," + // 6: price
                "'REDUCE' REAL," + // 7: reduce
                "'IS_SELECT' INTEGER," + // 8: isSelect
                "'COMBO_INVALID_FLAG' INTEGER," + // 9: comboInvalidFlag
                "'SORT' INTEGER);"); // 10: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping an absent table
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__DISCOUNT_PACKAGE_PRE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_DiscountPackage entity) {
        // The statement is reused between entities and a null field skips its bind, so without
        // this clear a value left from the previous entity would be written instead of NULL.
        stmt.clearBindings();
 
        // Bind positions are one-based: each field goes to its Property ordinal plus one, e.g. id
        // at 1 and sort (ordinal 10) at 11. A null id leaves position 1 NULL so SQLite picks the
        // key.
        Long id = entity.getId();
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
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(6, quantity);
        }
 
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
            // true binds 1 and false binds 0; a null flag binds nothing and the column stays NULL.
            stmt.bindLong(9, isSelect ? 1L: 0L);
        }
 
        Boolean comboInvalidFlag = entity.getComboInvalidFlag();
        if (comboInvalidFlag != null) {
            stmt.bindLong(10, comboInvalidFlag ? 1L: 0L);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(11, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns starting at offset; a NULL there
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BN_DiscountPackage readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong, getInt and getDouble turn NULL
        // into 0, which would lose the difference between absent and zero; a NULL PRICE, for
        // example, gives a null price, not 0.0.
        BN_DiscountPackage entity = new BN_DiscountPackage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // branchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passportId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // quantity
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // price
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // reduce
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isSelect
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // comboInvalidFlag
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_DiscountPackage entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setReduce(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setIsSelect(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setComboInvalidFlag(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSort(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_DiscountPackage entity, long rowId) {
        // Stores the SQLite row id as the entity's id; since _id is the INTEGER PRIMARY KEY, row
        // id and key are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BN_DiscountPackage entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls on this DAO rewrite existing rows.
        return true;
    }
    
}
