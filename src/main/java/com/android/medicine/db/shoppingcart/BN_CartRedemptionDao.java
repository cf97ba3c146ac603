/*
 * Persists BN_CartRedemption objects in a 22-column SQLite table through greenDAO's AbstractDao,
 * mixing TEXT, INTEGER and REAL columns. bindValues writes each non-null field to the statement
 * position one above its Properties ordinal. readEntity reads the same column at offset plus that
 * ordinal, so the CREATE order, Properties, binds and reads must stay aligned. Boolean fields have
 * no SQLite type of their own and are stored as INTEGER 1 or 0. After insert, the generated row id
 * is written back to the entity, and getKey then returns it.
 */
package com.android.medicine.db.shoppingcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BN__CART_REDEMPTION".
 */
public class BN_CartRedemptionDao extends AbstractDao<BN_CartRedemption, Long> {

    public static final String TABLENAME = "BN__CART_REDEMPTION";

    /**
     * Properties of entity BN_CartRedemption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Properties cover ordinals 0 through 21; QueryBuilder conditions built from them use the
         * column name given last, such as IS_SELECT for the isSelect field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property PassportId = new Property(2, String.class, "passportId", false, "PASSPORT_ID");
        public final static Property ActId = new Property(3, String.class, "actId", false, "ACT_ID");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property BranchProId = new Property(5, String.class, "branchProId", false, "BRANCH_PRO_ID");
        public final static Property ProImgUrl = new Property(6, String.class, "proImgUrl", false, "PRO_IMG_URL");
        public final static Property ProName = new Property(7, String.class, "proName", false, "PRO_NAME");
        public final static Property ProSpec = new Property(8, String.class, "proSpec", false, "PRO_SPEC");
        public final static Property Quantity = new Property(9, Integer.class, "quantity", false, "QUANTITY");
        /**
         * Price, SalePrice, LimitPrice and ConditionVal are Double and map to REAL; IsSelect and
         * Reserve are Boolean and map to INTEGER.
         */
        public final static Property Price = new Property(10, Double.class, "price", false, "PRICE");
        public final static Property SalePrice = new Property(11, Double.class, "salePrice", false, "SALE_PRICE");
        public final static Property LimitPrice = new Property(12, Double.class, "limitPrice", false, "LIMIT_PRICE");
        public final static Property IsSelect = new Property(13, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property ActRuleId = new Property(14, String.class, "actRuleId", false, "ACT_RULE_ID");
        public final static Property ConditionType = new Property(15, Integer.class, "conditionType", false, "CONDITION_TYPE");
        public final static Property ConditionVal = new Property(16, Double.class, "conditionVal", false, "CONDITION_VAL");
        public final static Property GiftSource = new Property(17, Integer.class, "giftSource", false, "GIFT_SOURCE");
        public final static Property Stock = new Property(18, Integer.class, "stock", false, "STOCK");
        public final static Property Reserve = new Property(19, Boolean.class, "reserve", false, "RESERVE");
        public final static Property GiftId = new Property(20, String.class, "giftId", false, "GIFT_ID");
        public final static Property GiftBranchProId = new Property(21, String.class, "giftBranchProId", false, "GIFT_BRANCH_PRO_ID");
    }

    /**
     * The single-argument constructor builds the DAO without a session; the two-argument one also
     * passes the GreenDaoSession to AbstractDao.
     */
    public BN_CartRedemptionDao(DaoConfig config) {
        super(config);
    }

    public BN_CartRedemptionDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes table creation idempotent; false fails if a table with this name
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's type follows its Java type: String to TEXT, Integer and Boolean to
        // INTEGER, Double to REAL.
        db.execSQL("CREATE TABLE " + constraint + "'BN__CART_REDEMPTION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'PASSPORT_ID' TEXT," + // 2: passportId
                "'ACT_ID' TEXT," + // 3: actId
                "'DESC' TEXT," + // 4: desc
                "'BRANCH_PRO_ID' TEXT," + // 5: branchProId
                "'PRO_IMG_URL' TEXT," + // 6: proImgUrl
                "'PRO_NAME' TEXT," + // 7: proName
                "'PRO_SPEC' TEXT," + // 8: proSpec
                "'QUANTITY' INTEGER," + // 9: quantity
                "'PRICE' REAL," + // 10: price
                "'SALE_PRICE' REAL," + // 11: salePrice
                "'LIMIT_PRICE' REAL," + // 12: limitPrice
                "'IS_SELECT' INTEGER," + // 13: isSelect
                "'ACT_RULE_ID' TEXT," + // 14: actRuleId
                "'CONDITION_TYPE' INTEGER," + // 15: conditionType
                "'CONDITION_VAL' REAL," + // 16: conditionVal
                "'GIFT_SOURCE' INTEGER," + // 17: giftSource
                "'STOCK' INTEGER," + // 18: stock
                "'RESERVE' INTEGER," + // 19: reserve
                "'GIFT_ID' TEXT," + // 20: giftId
                "'GIFT_BRANCH_PRO_ID' TEXT);"); // 21: giftBranchProId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so a false flag on a missing table raises
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__CART_REDEMPTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_CartRedemption entity) {
        // Unbound parameters keep their last value, and every field here is bound only when
        // non-null; without clearing, a null price after a non-null one would store the old price.
        stmt.clearBindings();

        Long id = entity.getId();
        // When no id is set, nothing is bound at position 1 and the insert gets an AUTOINCREMENT
        // key.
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

        String actId = entity.getActId();
        if (actId != null) {
            stmt.bindString(4, actId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        String branchProId = entity.getBranchProId();
        if (branchProId != null) {
            stmt.bindString(6, branchProId);
        }

        String proImgUrl = entity.getProImgUrl();
        if (proImgUrl != null) {
            stmt.bindString(7, proImgUrl);
        }

        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(8, proName);
        }

        String proSpec = entity.getProSpec();
        if (proSpec != null) {
            stmt.bindString(9, proSpec);
        }

        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            // quantity is unboxed to int and widened to long, the only integer binding
            // SQLiteStatement offers.
            stmt.bindLong(10, quantity);
        }

        Double price = entity.getPrice();
        if (price != null) {
            // Prices are REAL columns bound as double, so they keep binary floating-point
            // precision rather than exact decimals.
            stmt.bindDouble(11, price);
        }

        Double salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindDouble(12, salePrice);
        }

        Double limitPrice = entity.getLimitPrice();
        if (limitPrice != null) {
            stmt.bindDouble(13, limitPrice);
        }

        // The isSelect column is reached through getSelect and setSelect.
        Boolean isSelect = entity.getSelect();
        if (isSelect != null) {
            // True is stored as 1 and false as 0; null binds nothing and stays NULL, so the column
            // holds three states.
            stmt.bindLong(14, isSelect ? 1L: 0L);
        }

        String actRuleId = entity.getActRuleId();
        if (actRuleId != null) {
            stmt.bindString(15, actRuleId);
        }

        Integer conditionType = entity.getConditionType();
        if (conditionType != null) {
            stmt.bindLong(16, conditionType);
        }

        Double conditionVal = entity.getConditionVal();
        if (conditionVal != null) {
            stmt.bindDouble(17, conditionVal);
        }

        Integer giftSource = entity.getGiftSource();
        if (giftSource != null) {
            stmt.bindLong(18, giftSource);
        }

        Integer stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(19, stock);
        }

        Boolean reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindLong(20, reserve ? 1L: 0L);
        }

        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(21, giftId);
        }

        String giftBranchProId = entity.getGiftBranchProId();
        if (giftBranchProId != null) {
            // Position 22 is the last parameter, matching ordinal 21 and the final column of the
            // CREATE statement.
            stmt.bindString(22, giftBranchProId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset + 0 alone, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_CartRedemption readEntity(Cursor cursor, int offset) {
        // Allocates a fresh entity and delegates to the filling overload, which holds the single
        // copy of the column mapping.
        BN_CartRedemption entity = new BN_CartRedemption();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_CartRedemption entity, int offset) {
        // Reads every column in ordinal order from offset; a NULL column yields a null field, so
        // the Integer, Double and Boolean setters all take boxed values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranchProId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProSpec(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuantity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Doubles come back through getDouble; price, salePrice, limitPrice and conditionVal are
        // each independently nullable.
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setSalePrice(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLimitPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        // Reads the stored integer back as a short and compares it with zero, so any non-zero
        // value counts as true; a stored 1 becomes true and 0 becomes false.
        entity.setSelect(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setActRuleId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConditionType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setConditionVal(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setGiftSource(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setStock(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setReserve(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setGiftId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGiftBranchProId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_CartRedemption entity, long rowId) {
        // Stores the id SQLite assigned during insert, so a later update or delete through this
        // DAO targets the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_CartRedemption entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // AbstractDao reads this flag; it is fixed at true for this entity type.
        return true;
    }

}
