/*
 * Maps BN_GetSearchKeywordsBodyData entities to a three-column SQLite table that has no primary
 * key, for greenDAO's AbstractDao base class. createTable and dropTable issue the DDL. bindValues
 * writes an entity's fields into statement slots 1 to 3. Both readEntity overloads read the same
 * columns back in the same order, starting at a cursor offset. The key type is Void, so readKey,
 * getKey and updateKeyAfterInsert all return null.
 */
package com.android.medicine.db.queryBykwId;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__GET_SEARCH_KEYWORDS_BODY_DATA".
*/
public class BN_GetSearchKeywordsBodyDataDao extends AbstractDao<BN_GetSearchKeywordsBodyData, Void> {

    /**
     * BN_GetSearchKeywordsBodyDataDaoInfc.delete uses this constant to build its raw DELETE, but
     * the DDL below spells the name out separately, so both must change together.
     */
    public static final String TABLENAME = "BN__GET_SEARCH_KEYWORDS_BODY_DATA";

    /**
     * Properties of entity BN_GetSearchKeywordsBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 must match the column order in createTable and the cursor
         * offsets in readEntity. Query builders and the raw delete in the DaoInfc class read
         * columnName from these properties.
         */
        public final static Property KwId = new Property(0, String.class, "kwId", false, "KW_ID");
        public final static Property KwName = new Property(1, String.class, "kwName", false, "KW_NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
    }


    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config) {
        super(config);
    }
    
    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no PRIMARY KEY or NOT NULL constraint, so it accepts duplicate rows and
        // rows whose columns are all null.
        db.execSQL("CREATE TABLE " + constraint + "'BN__GET_SEARCH_KEYWORDS_BODY_DATA' (" + //
                "'KW_ID' TEXT," + // 0: kwId
                "'KW_NAME' TEXT," + // 1: kwName
                "'TYPE' INTEGER);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__GET_SEARCH_KEYWORDS_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_GetSearchKeywordsBodyData entity) {
        // Clearing first matters because the statement is reused. A null field then leaves its
        // slot unbound, which SQLite stores as NULL, instead of carrying over the previous
        // entity's value.
        stmt.clearBindings();
 
        // The entity's getters do not follow the column names: gswId goes to KW_ID and gswCname
        // goes to KW_NAME.
        String kwId = entity.getGswId();
        if (kwId != null) {
            stmt.bindString(1, kwId);
        }
 
        String kwName = entity.getGswCname();
        if (kwName != null) {
            stmt.bindString(2, kwName);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BN_GetSearchKeywordsBodyData readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns start partway along the
        // row. Each column is checked with isNull, so an SQL NULL becomes a null field.
        BN_GetSearchKeywordsBodyData entity = new BN_GetSearchKeywordsBodyData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // kwId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kwName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_GetSearchKeywordsBodyData entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructor form above.
        entity.setGswId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGswCname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BN_GetSearchKeywordsBodyData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BN_GetSearchKeywordsBodyData entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true.
        return true;
    }
    
}
