/*
 * Maps ChannelItem objects to rows of the CHANNEL_ITEM SQLite table for greenDAO. Properties gives
 * each field an ordinal and a column name. That ordinal also fixes the column's place in
 * createTable, its bind position in bindValues (ordinal + 1) and its cursor index in readEntity
 * (offset + ordinal), so all of these must change together. Booleans are stored as INTEGER 0 or 1,
 * and a null field stays NULL in both directions. SQLite assigns the _id key on insert, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.android.medicine.db.userchannellist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.healthInfo.zx.ChannelItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_ITEM".
 */
public class ChannelItemDao extends AbstractDao<ChannelItem, Long> {

    public static final String TABLENAME = "CHANNEL_ITEM";

    /**
     * Properties of entity ChannelItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * For example, Sort has ordinal 4, column SORT, bind position 5 and cursor index offset +
         * 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelID = new Property(1, String.class, "channelID", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(2, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Sort = new Property(4, Integer.class, "sort", false, "SORT");
        public final static Property Deleted = new Property(5, Boolean.class, "deleted", false, "DELETED");
        public final static Property IsMark = new Property(6, Boolean.class, "isMark", false, "IS_MARK");
        public final static Property TAG = new Property(7, Boolean.class, "TAG", false, "TAG");
        public final static Property UserList = new Property(8, Boolean.class, "UserList", false, "USER_LIST");
        /**
         * This column is spelled SELECTSORT with no underscore, and the SQL in createTable has to
         * use that same spelling.
         */
        public final static Property selectSort = new Property(9, Integer.class, "selectSort", false, "SELECTSORT");
    }


    public ChannelItemDao(DaoConfig config) {
        super(config);
    }

    public ChannelItemDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'CHANNEL_ITEM'
        // (...), so calling it on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CHANNEL_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CHANNEL_ID' TEXT," + // 1: channelID
                "'CHANNEL_NAME' TEXT," + // 2: channelName
                "'TYPE' INTEGER," + // 3: type
                "'SORT' INTEGER," + // 4: sort
                "'DELETED' INTEGER," + // 5: deleted
                "'IS_MARK' INTEGER," + // 6: isMark
                "'TAG' INTEGER," + // 7: TAG
                "'USER_LIST' INTEGER," + // 8: UserList
                "'SELECTSORT' INTEGER);"); // 9: selectSort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHANNEL_ITEM'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChannelItem entity) {
        // Clearing first matters because a null field skips its bind. Without it, that slot could
        // keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT picks the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelID = entity.getChannelID();
        if (channelID != null) {
            stmt.bindString(2, channelID);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(3, channelName);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }

        Boolean deleted = entity.isDeleted();
        if (deleted != null) {
            // true binds 1 and false binds 0. A null Boolean leaves the column NULL, not 0.
            stmt.bindLong(6, deleted ? 1l : 0l);
        }

        Boolean isMark = entity.isMark();
        if (isMark != null) {
            stmt.bindLong(7, isMark ? 1l : 0l);
        }

        Boolean TAG = entity.isTAG();
        if (TAG != null) {
            stmt.bindLong(8, TAG ? 1l : 0l);
        }

        Boolean UserList = entity.isUserList();
        if (UserList != null) {
            stmt.bindLong(9, UserList ? 1l : 0l);
        }

        Integer selectSort = entity.getSelectSort();
        if (selectSort != null) {
            stmt.bindLong(10, selectSort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of the row, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChannelItem readEntity(Cursor cursor, int offset) {
        // Values are read in column order, one per Property ordinal. A Boolean column becomes true
        // for any nonzero value, so a stored 2 reads as true.
        ChannelItem entity = new ChannelItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelName
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sort
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // deleted
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isMark
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // TAG
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // UserList
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // selectSort
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChannelItem entity, int offset) {
        // Refills an existing entity in place from the same cursor positions, overwriting every
        // field, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setMark(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTAG(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUserList(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSelectSort(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(ChannelItem entity, long rowId) {
        // Copies the SQLite row id into the entity so later update or delete calls find the row by
        // key. For example, an insert returning 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelItem entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity.
        return true;
    }

}
