/*
 * Stores BN_NewSlowDiseaseBodyData entities (a node time, an attention id and a passport id) in
 * SQLite through greenDAO's AbstractDao, with an auto-increment Long key. bindValues fills
 * statement parameters 1 to 4 in the same column order that createTable declares and that
 * readEntity reads at offset+0 to offset+3. After an insert, updateKeyAfterInsert puts the new row
 * id into the entity, and getKey returns it for updates and deletes.
 */
package com.android.medicine.db.slowdisease;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.healthInfo.slowdisease.BN_NewSlowDiseaseBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__NEW_SLOW_DISEASE_BODY_DATA".
 */
public class BN_NewSlowDiseaseBodyDataDao extends AbstractDao<BN_NewSlowDiseaseBodyData, Long> {

    public static final String TABLENAME = "BN__NEW_SLOW_DISEASE_BODY_DATA";

    /**
     * Properties of entity BN_NewSlowDiseaseBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column "_id" is ordinal 0: bind index 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NodeTime = new Property(1, String.class, "nodeTime", false, "NODE_TIME");
        public final static Property AttentionId = new Property(2, String.class, "attentionId", false, "ATTENTION_ID");
        public final static Property PassportId = new Property(3, String.class, "passportId", false, "PASSPORT_ID");
    }

    public BN_NewSlowDiseaseBodyDataDao(DaoConfig config) {
        super(config);
    }

    public BN_NewSlowDiseaseBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is quoted in the SQL; IF NOT EXISTS is added only when ifNotExists is
        // true.
        db.execSQL("CREATE TABLE " + constraint + "'BN__NEW_SLOW_DISEASE_BODY_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NODE_TIME' TEXT," + // 1: nodeTime
                "'ATTENTION_ID' TEXT," + // 2: attentionId
                "'PASSPORT_ID' TEXT);"); // 3: passportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__NEW_SLOW_DISEASE_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_NewSlowDiseaseBodyData entity) {
        // Clearing first means a null field, which is left unbound below, is written as NULL
        // rather than keeping an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null nothing is bound, so on insert SQLite assigns the next AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nodeTime = entity.getNodeTime();
        if (nodeTime != null) {
            stmt.bindString(2, nodeTime);
        }

        String attentionId = entity.getAttentionId();
        if (attentionId != null) {
            stmt.bindString(3, attentionId);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(4, passportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise the long read at this entity's
        // starting offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_NewSlowDiseaseBodyData readEntity(Cursor cursor, int offset) {
        BN_NewSlowDiseaseBodyData entity = new BN_NewSlowDiseaseBodyData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_NewSlowDiseaseBodyData entity, int offset) {
        // Each column is checked for NULL first, so a missing value becomes a null field instead
        // of a default from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodeTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAttentionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassportId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_NewSlowDiseaseBodyData entity, long rowId) {
        // The generated row id becomes the entity's id, so later updates and deletes find this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_NewSlowDiseaseBodyData entity) {
        // A null entity yields a null key.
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
