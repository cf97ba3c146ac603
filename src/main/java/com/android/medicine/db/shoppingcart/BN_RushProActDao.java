/*
 * Maps BN_RushProAct objects to rows of the BN__RUSH_PRO_ACT SQLite table through greenDAO's
 * AbstractDao base class. createTable and dropTable manage the schema. The base class then calls
 * bindValues to put an entity into an insert or update statement, readEntity or readKey to turn a
 * cursor row back into an object, and updateKeyAfterInsert to store the new row id. One column
 * order is shared by four places: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind indexes and the 0-based cursor offsets. A column change must touch all four
 * together.
 */
package com.android.medicine.db.shoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__RUSH_PRO_ACT".
 */
public class BN_RushProActDao extends AbstractDao<BN_RushProAct, Long> {

    /**
     * Same table name that createTable and dropTable quote in their SQL, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "BN__RUSH_PRO_ACT";

    /**
     * Properties of entity BN_RushProAct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's cursor position and are one less than its bind index. For
         * example, RushPrice has ordinal 4, so it is read at offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property BranchProId = new Property(3, String.class, "branchProId", false, "BRANCH_PRO_ID");
        public final static Property RushPrice = new Property(4, Double.class, "rushPrice", false, "RUSH_PRICE");
    }

    public BN_RushProActDao(DaoConfig config) {
        super(config);
    }

    public BN_RushProActDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__RUSH_PRO_ACT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'BRANCH_PRO_ID' TEXT," + // 3: branchProId
                "'RUSH_PRICE' REAL);"); // 4: rushPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__RUSH_PRO_ACT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_RushProAct entity) {
        // Clearing first matters because the null checks below skip binding. Without it, a null
        // field could keep the value bound for a previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so on insert the AUTOINCREMENT _id column picks the next row
        // id.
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

        String branchProId = entity.getBranchProId();
        if (branchProId != null) {
            stmt.bindString(4, branchProId);
        }

        Double rushPrice = entity.getRushPrice();
        if (rushPrice != null) {
            stmt.bindDouble(5, rushPrice);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets this row start partway into a wider cursor:
        // with offset 3 the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_RushProAct readEntity(Cursor cursor, int offset) {
        BN_RushProAct entity = new BN_RushProAct();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_RushProAct entity, int offset) {
        // Each column is null-checked first because getLong or getDouble on a NULL column returns
        // 0. Without the check, a missing id or price would come back as a real zero.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranchProId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRushPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_RushProAct entity, long rowId) {
        // Writes the row id chosen by SQLite back into the entity, so later updates and deletes by
        // key reach the new row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_RushProAct entity) {
        // A null entity yields a null key rather than throwing.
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
