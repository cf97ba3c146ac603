/*
 * Stores BN_SearchKeyWordYX objects as rows of the BN__SEARCH_KEY_WORD_YX table. It supplies the
 * greenDAO base class with the table SQL, statement binding and cursor reading that the base class
 * calls on insert and load. Every column besides the key is nullable in both directions: null
 * fields are left unbound on write, and NULL columns come back as null, integers included. The
 * Properties ordinals, the createTable column order and the bind indexes minus one must stay
 * aligned.
 */
package com.android.medicine.db.searchKeywordYX;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__SEARCH_KEY_WORD_YX".
 */
public class BN_SearchKeyWordYXDao extends AbstractDao<BN_SearchKeyWordYX, Long> {

    /**
     * Holds the same name, including its double underscore, that is quoted in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "BN__SEARCH_KEY_WORD_YX";

    /**
     * Properties of entity BN_SearchKeyWordYX.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyWord = new Property(1, String.class, "keyWord", false, "KEY_WORD");
        /**
         * The field keyWord_Id maps to column KEY_WORD__ID and is separate from the _id primary
         * key at ordinal 0.
         */
        public final static Property KeyWord_Id = new Property(2, String.class, "keyWord_Id", false, "KEY_WORD__ID");
        public final static Property Hot = new Property(3, String.class, "hot", false, "HOT");
        /**
         * Promotion and Type are boxed Integer, and both bindValues and readEntity keep null as
         * null for them.
         */
        public final static Property Promotion = new Property(4, Integer.class, "promotion", false, "PROMOTION");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    }

    public BN_SearchKeyWordYXDao(DaoConfig config) {
        super(config);
    }

    public BN_SearchKeyWordYXDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the other columns accept NULL and repeated values, so the table
        // itself does not stop the same keyword from being stored twice.
        db.execSQL("CREATE TABLE " + constraint + "'BN__SEARCH_KEY_WORD_YX' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KEY_WORD' TEXT," + // 1: keyWord
                "'KEY_WORD__ID' TEXT," + // 2: keyWord_Id
                "'HOT' TEXT," + // 3: hot
                "'PROMOTION' INTEGER," + // 4: promotion
                "'TYPE' INTEGER);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__SEARCH_KEY_WORD_YX'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SearchKeyWordYX entity) {
        // Cleared so that parameters skipped for null fields are NULL, not left over from the
        // previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(2, keyWord);
        }

        String keyWord_Id = entity.getKeyWord_Id();
        if (keyWord_Id != null) {
            stmt.bindString(3, keyWord_Id);
        }

        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(4, hot);
        }

        // Boxed Integer: a null value is skipped, so a missing promotion stays NULL in the row.
        Integer promotion = entity.getPromotion();
        if (promotion != null) {
            stmt.bindLong(5, promotion);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_SearchKeyWordYX readEntity(Cursor cursor, int offset) {
        BN_SearchKeyWordYX entity = new BN_SearchKeyWordYX();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_SearchKeyWordYX entity, int offset) {
        // Reads six consecutive columns starting at offset; for example, with offset 0 the type
        // comes from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyWord_Id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHot(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The getInt result is autoboxed, and a NULL column yields null rather than 0.
        entity.setPromotion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_SearchKeyWordYX entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so that getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_SearchKeyWordYX entity) {
        // Returns null for a null entity or for one whose id has not been set yet.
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
