/*
 * Maps BN_CategoriesListBodyData objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable manage the schema, and the instance overrides
 * convert between an entity and a statement or a cursor row. Properties, the CREATE statement,
 * bindValues and readEntity all share one column order, so all four must change together. The _id
 * column is an autoincrement key that the DAO writes back into the entity after each insert.
 */
package com.android.medicine.db.commonAskDetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__CATEGORIES_LIST_BODY_DATA".
 */
public class CategoriesListBodyDataDao extends AbstractDao<BN_CategoriesListBodyData, Long> {

    public static final String TABLENAME = "BN__CATEGORIES_LIST_BODY_DATA";

    /**
     * Properties of entity BN_CategoriesListBodyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity adds to the cursor
         * offset; Id is flagged as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        public final static Property TeamId = new Property(2, String.class, "teamId", false, "TEAM_ID");
        public final static Property ImgUr = new Property(3, String.class, "imgUr", false, "IMG_UR");
        public final static Property Question = new Property(4, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(5, String.class, "answer", false, "ANSWER");
    }

    public CategoriesListBodyDataDao(DaoConfig config) {
        super(config);
    }

    public CategoriesListBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__CATEGORIES_LIST_BODY_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CLASS_ID' TEXT," + // 1: classId
                "'TEAM_ID' TEXT," + // 2: teamId
                "'IMG_UR' TEXT," + // 3: imgUr
                "'QUESTION' TEXT," + // 4: question
                "'ANSWER' TEXT);"); // 5: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__CATEGORIES_LIST_BODY_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_CategoriesListBodyData entity) {
        // Statements may be reused across entities, so clearing first means each column skipped
        // below for a null value is bound as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Property ordinal: id goes to 1, classId to 2
            // and answer to 6. A null id leaves _id NULL, so SQLite assigns the next autoincrement
            // value.
            stmt.bindLong(1, id);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }

        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(3, teamId);
        }

        String imgUr = entity.getImgUr();
        if (imgUr != null) {
            stmt.bindString(4, imgUr);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(5, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row slice that starts at offset, and returns
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_CategoriesListBodyData readEntity(Cursor cursor, int offset) {
        BN_CategoriesListBodyData entity = new BN_CategoriesListBodyData();
        // Delegates to the three-argument readEntity, so both read paths fill fields the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_CategoriesListBodyData entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 3, classId comes from cursor
        // column 4 and answer from column 8. NULL columns become null fields, not empty strings.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_CategoriesListBodyData entity, long rowId) {
        // After an insert, the new SQLite row id is stored in the entity, so a later update or
        // delete through this DAO can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_CategoriesListBodyData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity type in place.
        return true;
    }

}
