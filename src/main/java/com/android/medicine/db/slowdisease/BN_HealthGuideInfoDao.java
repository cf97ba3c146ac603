/*
 * Stores BN_HealthGuideInfo entities in SQLite through greenDAO's AbstractDao, keyed by a Long row
 * id. createTable and dropTable manage the table; bindValues writes an entity's fields into
 * statement parameters 1 to 9, and readEntity reads them back from cursor columns offset+0 to
 * offset+8. Properties, the CREATE TABLE columns, the bind indexes and the cursor offsets all
 * follow one column order, so a column added or moved must change in all four places together.
 */
package com.android.medicine.db.slowdisease;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.healthInfo.slowdisease.BN_HealthGuideInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__HEALTH_GUIDE_INFO".
 */
public class BN_HealthGuideInfoDao extends AbstractDao<BN_HealthGuideInfo, Long> {

    public static final String TABLENAME = "BN__HEALTH_GUIDE_INFO";

    /**
     * Properties of entity BN_HealthGuideInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the pk flag make "_id" the key, so it is bind index 1 and cursor column
         * offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, String.class, "guideId", false, "GUIDE_ID");
        public final static Property UnReadCount = new Property(2, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property AttentionId = new Property(3, String.class, "attentionId", false, "ATTENTION_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property PassportId = new Property(6, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property DisplayTime = new Property(7, String.class, "displayTime", false, "DISPLAY_TIME");
        /**
         * Declared Boolean but stored in an INTEGER column as 0 or 1.
         */
        public final static Property DisplayNew = new Property(8, Boolean.class, "displayNew", false, "DISPLAY_NEW");
    }

    public BN_HealthGuideInfoDao(DaoConfig config) {
        super(config);
    }

    public BN_HealthGuideInfoDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__HEALTH_GUIDE_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUIDE_ID' TEXT," + // 1: guideId
                "'UN_READ_COUNT' INTEGER," + // 2: unReadCount
                "'ATTENTION_ID' TEXT," + // 3: attentionId
                "'TITLE' TEXT," + // 4: title
                "'CONTENT' TEXT," + // 5: content
                "'PASSPORT_ID' TEXT," + // 6: passportId
                "'DISPLAY_TIME' TEXT," + // 7: displayTime
                "'DISPLAY_NEW' INTEGER);"); // 8: displayNew
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__HEALTH_GUIDE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_HealthGuideInfo entity) {
        // Clearing first makes every parameter skipped below by a null check go in as SQL NULL,
        // not a value left from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite's INTEGER PRIMARY KEY AUTOINCREMENT picks the new row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindString(2, guideId);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            // The Integer is widened to long because SQLiteStatement binds integers only through
            // bindLong.
            stmt.bindLong(3, unReadCount);
        }

        String attentionId = entity.getAttentionId();
        if (attentionId != null) {
            stmt.bindString(4, attentionId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(7, passportId);
        }

        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(8, displayTime);
        }

        // Unlike the other fields, this one is always bound and never NULL: true is stored as 1,
        // false as 0.
        stmt.bindLong(9, entity.isDisplayNew() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read from
        // its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_HealthGuideInfo readEntity(Cursor cursor, int offset) {
        BN_HealthGuideInfo entity = new BN_HealthGuideInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_HealthGuideInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnReadCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAttentionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassportId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL column reads as false, and any nonzero value as true; for example a stored 1
        // gives true and 0 gives false.
        entity.setDisplayNew(cursor.isNull(offset + 8) ? false : cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_HealthGuideInfo entity, long rowId) {
        // Writes the row id from the insert back into the entity, so later update or delete calls
        // that use getKey find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_HealthGuideInfo entity) {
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
        return true;
    }

}
