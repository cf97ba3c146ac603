/*
 * Maps BN_DB_Pharmacy objects to the BN__DB__PHARMACY table for greenDAO's AbstractDao, which
 * calls these hooks when saving and loading rows. Strings are written only when non-null, while
 * promotion and type are primitive ints and are always written; a NULL in those columns is read
 * back as 0. The Properties ordinals, the createTable column order and the bind indexes minus one
 * must stay in step.
 */
package com.android.medicine.db.searchpharmacy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__DB__PHARMACY".
 */
public class BN_DB_PharmacyDao extends AbstractDao<BN_DB_Pharmacy, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "BN__DB__PHARMACY";

    /**
     * Properties of entity BN_DB_Pharmacy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PharmacyId = new Property(1, String.class, "pharmacyId", false, "PHARMACY_ID");
        public final static Property PharmacyName = new Property(2, String.class, "pharmacyName", false, "PHARMACY_NAME");
        /**
         * Declared Integer although the entity fields are int, so bindValues never writes NULL to
         * these columns.
         */
        public final static Property Promotion = new Property(3, Integer.class, "promotion", false, "PROMOTION");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }

    public BN_DB_PharmacyDao(DaoConfig config) {
        super(config);
    }

    public BN_DB_PharmacyDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS 'BN__DB__PHARMACY' (...),
        // which does nothing when the table exists. Passing false makes SQLite raise an error in
        // that case.
        db.execSQL("CREATE TABLE " + constraint + "'BN__DB__PHARMACY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PHARMACY_ID' TEXT," + // 1: pharmacyId
                "'PHARMACY_NAME' TEXT," + // 2: pharmacyName
                "'PROMOTION' INTEGER," + // 3: promotion
                "'TYPE' INTEGER);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table together with every stored pharmacy row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__DB__PHARMACY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_DB_Pharmacy entity) {
        // Needed because a null pharmacyId or pharmacyName skips its bind; without clearing, that
        // slot could keep a value from the previous row.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pharmacyId = entity.getPharmacyId();
        if (pharmacyId != null) {
            stmt.bindString(2, pharmacyId);
        }

        String pharmacyName = entity.getPharmacyName();
        if (pharmacyName != null) {
            stmt.bindString(3, pharmacyName);
        }

        // The int getters cannot return null, so no check is needed, and 0 is stored for fields
        // never set.
        stmt.bindLong(4, entity.getPromotion());

        stmt.bindLong(5, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_DB_Pharmacy readEntity(Cursor cursor, int offset) {
        BN_DB_Pharmacy entity = new BN_DB_Pharmacy();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_DB_Pharmacy entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPharmacyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPharmacyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NULL becomes 0 because the entity fields are primitive ints.
        entity.setPromotion(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_DB_Pharmacy entity, long rowId) {
        // The rowId from the insert becomes the entity key, so a following update or delete
        // targets this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_DB_Pharmacy entity) {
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
