/*
 * Maps the keyword record to a five-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity into a prepared insert
 * or update statement, and the readEntity pair rebuilds entities from query cursors. The CREATE
 * statement, the Properties ordinals, the bind positions and the cursor offsets all share one
 * column order, so a column added or moved must be changed in all four places at once.
 */
package com.android.medicine.db.selectKeyword;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__SEARCH_KEYWORD_BODY_KEYWORD".
 */
public class BN_SearchKeywordBodyKeywordDao extends AbstractDao<BN_SearchKeywordBodyKeyword, Long> {

    public static final String TABLENAME = "BN__SEARCH_KEYWORD_BODY_KEYWORD";

    /**
     * Properties of entity BN_SearchKeywordBodyKeyword.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its zero-based column ordinal; the bind positions
         * below are that ordinal plus one, because SQLite statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property KeywordId = new Property(2, String.class, "keywordId", false, "KEYWORD_ID");
        public final static Property Promotion = new Property(3, Integer.class, "promotion", false, "PROMOTION");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }

    public BN_SearchKeywordBodyKeywordDao(DaoConfig config) {
        super(config);
    }

    public BN_SearchKeywordBodyKeywordDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false a second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__SEARCH_KEYWORD_BODY_KEYWORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KEYWORD' TEXT," + // 1: keyword
                "'KEYWORD_ID' TEXT," + // 2: keywordId
                "'PROMOTION' INTEGER," + // 3: promotion
                "'TYPE' INTEGER);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__SEARCH_KEYWORD_BODY_KEYWORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SearchKeywordBodyKeyword entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first stops a previous entity's value from leaking into a column that should
        // be NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite pick a new autoincrement key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindString(3, keywordId);
        }

        Integer promotion = entity.getPromotion();
        if (promotion != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement binds all integers
            // through bindLong.
            stmt.bindLong(4, promotion);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same reader works
        // when they follow other columns; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_SearchKeywordBodyKeyword readEntity(Cursor cursor, int offset) {
        BN_SearchKeywordBodyKeyword entity = new BN_SearchKeywordBodyKeyword();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_SearchKeywordBodyKeyword entity, int offset) {
        // Every column is checked with isNull first, so a NULL column gives a null field rather
        // than a number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeywordId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromotion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_SearchKeywordBodyKeyword entity, long rowId) {
        // Called after an insert with SQLite's new row id, which becomes the entity's id so later
        // updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_SearchKeywordBodyKeyword entity) {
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
