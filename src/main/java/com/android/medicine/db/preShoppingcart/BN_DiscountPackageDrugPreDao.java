/*
 * Maps BN_DiscountPackageDrug objects to rows of the SQLite table BN__DISCOUNT_PACKAGE_DRUG_PRE
 * through greenDAO's AbstractDao, keyed by a Long row id. createTable and dropTable manage the
 * schema. The base DAO calls bindValues to write an entity into its insert or update statement,
 * and readKey or readEntity to turn a cursor row back into an object. Every method depends on one
 * column order: a property's ordinal is its column's place in the CREATE statement and its cursor
 * position past offset, and its bind index is that ordinal plus one. Adding or moving a column
 * therefore means editing all of these places together.
 */
package com.android.medicine.db.preShoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__DISCOUNT_PACKAGE_DRUG_PRE".
 */
public class BN_DiscountPackageDrugPreDao extends AbstractDao<BN_DiscountPackageDrug, Long> {

    /**
     * The same name is also written into the SQL of createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "BN__DISCOUNT_PACKAGE_DRUG_PRE";

    /**
     * Properties of entity BN_DiscountPackageDrug.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. It maps to _id, which SQLite fills in
         * when an entity is inserted with a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * bindValues binds Count without a null check, and readEntity turns a NULL column into 0.
         * Unlike Stock, it therefore does not keep a null through a save and load.
         */
        public final static Property Count = new Property(3, Integer.class, "count", false, "COUNT");
        public final static Property Spec = new Property(4, String.class, "spec", false, "SPEC");
        public final static Property Price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property BranchProId = new Property(6, String.class, "branchProId", false, "BRANCH_PRO_ID");
        public final static Property Reserve = new Property(7, String.class, "reserve", false, "RESERVE");
        public final static Property PackageId = new Property(8, String.class, "packageId", false, "PACKAGE_ID");
        public final static Property Stock = new Property(9, Integer.class, "stock", false, "STOCK");
        public final static Property RxDrug = new Property(10, Boolean.class, "rxDrug", false, "RX_DRUG");
    }

    public BN_DiscountPackageDrugPreDao(DaoConfig config) {
        super(config);
    }

    public BN_DiscountPackageDrugPreDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when the table already exists, even if its
        // columns differ from the list below. A changed schema needs dropTable first.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BN__DISCOUNT_PACKAGE_DRUG_PRE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'IMG_URL' TEXT," + // 1: imgUrl
                "'NAME' TEXT," + // 2: name
                "'COUNT' INTEGER," + // 3: count
                "'SPEC' TEXT," + // 4: spec
                "'PRICE' TEXT," + // 5: price
                "'BRANCH_PRO_ID' TEXT," + // 6: branchProId
                "'RESERVE' TEXT," + // 7: reserve
                "'PACKAGE_ID' TEXT," + // 8: packageId
                "'STOCK' INTEGER," + // 9: stock
                "'RX_DRUG' INTEGER);"); // 10: rxDrug
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__DISCOUNT_PACKAGE_DRUG_PRE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_DiscountPackageDrug entity) {
        // The statement is reused across entities. Clearing it first makes every column skipped
        // below go in as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so on insert SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // The bind index is the ordinal plus one: Count has ordinal 3 and binds at 4.
        stmt.bindLong(4, entity.getCount());

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(5, spec);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }

        String branchProId = entity.getBranchProId();
        if (branchProId != null) {
            stmt.bindString(7, branchProId);
        }

        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(8, reserve);
        }

        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(9, packageId);
        }

        Integer stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(10, stock);
        }

        // The flag is always written, as 1 for true and 0 for false.
        stmt.bindLong(11, entity.isRxDrug() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_DiscountPackageDrug readEntity(Cursor cursor, int offset) {
        BN_DiscountPackageDrug entity = new BN_DiscountPackageDrug();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_DiscountPackageDrug entity, int offset) {
        // offset is where this entity's columns begin in the row. With offset 5, _id comes from
        // column 5 and name from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
        entity.setSpec(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchProId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStock(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Any non-zero stored value reads as true, and a NULL reads as false rather than null.
        entity.setRxDrug(cursor.isNull(offset + 10) ? false : cursor.getShort(offset + 10) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_DiscountPackageDrug entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the SQLite row id is the _id value. The new key
        // is copied into the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_DiscountPackageDrug entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that existing instances may be changed through their
        // setters, as updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }

}
