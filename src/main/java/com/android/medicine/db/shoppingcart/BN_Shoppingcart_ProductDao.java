/*
 * Maps BN_Shoppingcart_Product objects to rows of the BN__SHOPPINGCART__PRODUCT SQLite table
 * through greenDAO's AbstractDao. createTable and dropTable own the schema of 35 columns. The base
 * class calls bindValues to write one entity into an insert or update statement, readEntity or
 * readKey to rebuild objects from cursor rows, and updateKeyAfterInsert to store the new row id in
 * the entity. Each field is nullable on both sides: a null value leaves the column NULL and a NULL
 * column reads back as null. The Properties ordinals, CREATE TABLE column list, bind indexes and
 * cursor offsets share one order, so adding or moving a column means editing all four in step.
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
 * DAO for table "BN__SHOPPINGCART__PRODUCT".
 */
public class BN_Shoppingcart_ProductDao extends AbstractDao<BN_Shoppingcart_Product, Long> {

    /**
     * Same name quoted in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "BN__SHOPPINGCART__PRODUCT";

    /**
     * Properties of entity BN_Shoppingcart_Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions and run 0 to 34 with no gaps. Each bind index is
         * the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BranchId = new Property(1, String.class, "branchId", false, "BRANCH_ID");
        public final static Property BranchName = new Property(2, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchProId = new Property(3, String.class, "branchProId", false, "BRANCH_PRO_ID");
        /**
         * The Java property name is ProCode with a capital P, and its getter, setter and bind
         * variable keep that spelling.
         */
        public final static Property ProCode = new Property(4, String.class, "ProCode", false, "PRO_CODE");
        public final static Property ProName = new Property(5, String.class, "proName", false, "PRO_NAME");
        public final static Property ProBrand = new Property(6, String.class, "proBrand", false, "PRO_BRAND");
        public final static Property ProSpec = new Property(7, String.class, "proSpec", false, "PRO_SPEC");
        public final static Property ProImgUrl = new Property(8, String.class, "proImgUrl", false, "PRO_IMG_URL");
        /**
         * Held as a String in a TEXT column, unlike the REAL price columns. SQL comparisons or
         * sorting on it follow text rules, not numeric ones.
         */
        public final static Property ProPrice = new Property(9, String.class, "proPrice", false, "PRO_PRICE");
        public final static Property ProStock = new Property(10, Integer.class, "proStock", false, "PRO_STOCK");
        public final static Property SaleStock = new Property(11, Integer.class, "saleStock", false, "SALE_STOCK");
        public final static Property ProTitle = new Property(12, String.class, "proTitle", false, "PRO_TITLE");
        public final static Property ProType = new Property(13, Integer.class, "proType", false, "PRO_TYPE");
        public final static Property ProShowType = new Property(14, Integer.class, "proShowType", false, "PRO_SHOW_TYPE");
        /**
         * Double values go to REAL columns through bindDouble and come back through getDouble.
         */
        public final static Property ProValue = new Property(15, Double.class, "proValue", false, "PRO_VALUE");
        public final static Property ProUnitNum = new Property(16, Integer.class, "proUnitNum", false, "PRO_UNIT_NUM");
        public final static Property ProLmitConsume = new Property(17, Double.class, "proLmitConsume", false, "PRO_LMIT_CONSUME");
        public final static Property ProPresentNum = new Property(18, Integer.class, "proPresentNum", false, "PRO_PRESENT_NUM");
        public final static Property ProPresentUnit = new Property(19, String.class, "proPresentUnit", false, "PRO_PRESENT_UNIT");
        public final static Property ProPresentName = new Property(20, String.class, "proPresentName", false, "PRO_PRESENT_NAME");
        public final static Property ProPromotionId = new Property(21, String.class, "proPromotionId", false, "PRO_PROMOTION_ID");
        public final static Property PassportId = new Property(22, String.class, "passportId", false, "PASSPORT_ID");
        /**
         * Each Boolean property in this table is stored in an INTEGER column as 1 or 0.
         */
        public final static Property ProSelected = new Property(23, Boolean.class, "proSelected", false, "PRO_SELECTED");
        public final static Property Quantity = new Property(24, Integer.class, "quantity", false, "QUANTITY");
        public final static Property SortNum = new Property(25, Integer.class, "sortNum", false, "SORT_NUM");
        public final static Property Tag = new Property(26, String.class, "tag", false, "TAG");
        public final static Property LimitQty = new Property(27, Integer.class, "limitQty", false, "LIMIT_QTY");
        public final static Property ProInvalidFlag = new Property(28, Boolean.class, "proInvalidFlag", false, "PRO_INVALID_FLAG");
        public final static Property CartDiscountFlag = new Property(29, Boolean.class, "cartDiscountFlag", false, "CART_DISCOUNT_FLAG");
        public final static Property CartMemberPrice = new Property(30, Double.class, "cartMemberPrice", false, "CART_MEMBER_PRICE");
        public final static Property CartRushFlag = new Property(31, Boolean.class, "cartRushFlag", false, "CART_RUSH_FLAG");
        public final static Property CartRushPrice = new Property(32, Double.class, "cartRushPrice", false, "CART_RUSH_PRICE");
        public final static Property CartRushLimitDesc = new Property(33, String.class, "cartRushLimitDesc", false, "CART_RUSH_LIMIT_DESC");
        /**
         * Last property: ordinal 34 is read at offset + 34 and bound at index 35.
         */
        public final static Property Reserve = new Property(34, Boolean.class, "reserve", false, "RESERVE");
    }

    public BN_Shoppingcart_ProductDao(DaoConfig config) {
        super(config);
    }

    public BN_Shoppingcart_ProductDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating over an
        // existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. The trailing comments give
        // each column's ordinal and Java property name.
        db.execSQL("CREATE TABLE " + constraint + "'BN__SHOPPINGCART__PRODUCT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BRANCH_ID' TEXT," + // 1: branchId
                "'BRANCH_NAME' TEXT," + // 2: branchName
                "'BRANCH_PRO_ID' TEXT," + // 3: branchProId
                "'PRO_CODE' TEXT," + // 4: ProCode
                "'PRO_NAME' TEXT," + // 5: proName
                "'PRO_BRAND' TEXT," + // 6: proBrand
                "'PRO_SPEC' TEXT," + // 7: proSpec
                "'PRO_IMG_URL' TEXT," + // 8: proImgUrl
                "'PRO_PRICE' TEXT," + // 9: proPrice
                "'PRO_STOCK' INTEGER," + // 10: proStock
                "'SALE_STOCK' INTEGER," + // 11: saleStock
                "'PRO_TITLE' TEXT," + // 12: proTitle
                "'PRO_TYPE' INTEGER," + // 13: proType
                "'PRO_SHOW_TYPE' INTEGER," + // 14: proShowType
                "'PRO_VALUE' REAL," + // 15: proValue
                "'PRO_UNIT_NUM' INTEGER," + // 16: proUnitNum
                "'PRO_LMIT_CONSUME' REAL," + // 17: proLmitConsume
                "'PRO_PRESENT_NUM' INTEGER," + // 18: proPresentNum
                "'PRO_PRESENT_UNIT' TEXT," + // 19: proPresentUnit
                "'PRO_PRESENT_NAME' TEXT," + // 20: proPresentName
                "'PRO_PROMOTION_ID' TEXT," + // 21: proPromotionId
                "'PASSPORT_ID' TEXT," + // 22: passportId
                "'PRO_SELECTED' INTEGER," + // 23: proSelected
                "'QUANTITY' INTEGER," + // 24: quantity
                "'SORT_NUM' INTEGER," + // 25: sortNum
                "'TAG' TEXT," + // 26: tag
                "'LIMIT_QTY' INTEGER," + // 27: limitQty
                "'PRO_INVALID_FLAG' INTEGER," + // 28: proInvalidFlag
                "'CART_DISCOUNT_FLAG' INTEGER," + // 29: cartDiscountFlag
                "'CART_MEMBER_PRICE' REAL," + // 30: cartMemberPrice
                "'CART_RUSH_FLAG' INTEGER," + // 31: cartRushFlag
                "'CART_RUSH_PRICE' REAL," + // 32: cartRushPrice
                "'CART_RUSH_LIMIT_DESC' TEXT," + // 33: cartRushLimitDesc
                "'RESERVE' INTEGER);"); // 34: reserve
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BN__SHOPPINGCART__PRODUCT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BN_Shoppingcart_Product entity) {
        // Null fields below are skipped rather than bound. Clearing first keeps them NULL instead
        // of leaving a value bound for an earlier entity.
        stmt.clearBindings();

        // A null id stays unbound, so the AUTOINCREMENT key gives a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each string is bound at its ordinal plus one; BranchId has ordinal 1, so it is bound at
        // index 2.
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(2, branchId);
        }

        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(3, branchName);
        }

        String branchProId = entity.getBranchProId();
        if (branchProId != null) {
            stmt.bindString(4, branchProId);
        }

        String ProCode = entity.getProCode();
        if (ProCode != null) {
            stmt.bindString(5, ProCode);
        }

        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(6, proName);
        }

        String proBrand = entity.getProBrand();
        if (proBrand != null) {
            stmt.bindString(7, proBrand);
        }

        String proSpec = entity.getProSpec();
        if (proSpec != null) {
            stmt.bindString(8, proSpec);
        }

        String proImgUrl = entity.getProImgUrl();
        if (proImgUrl != null) {
            stmt.bindString(9, proImgUrl);
        }

        // The price is bound as a string, so it is stored exactly as the text held in the entity.
        String proPrice = entity.getProPrice();
        if (proPrice != null) {
            stmt.bindString(10, proPrice);
        }

        Integer proStock = entity.getProStock();
        if (proStock != null) {
            // Integer values widen to long for bindLong. A value such as 12 is stored as INTEGER
            // 12.
            stmt.bindLong(11, proStock);
        }

        Integer saleStock = entity.getSaleStock();
        if (saleStock != null) {
            stmt.bindLong(12, saleStock);
        }

        String proTitle = entity.getProTitle();
        if (proTitle != null) {
            stmt.bindString(13, proTitle);
        }

        Integer proType = entity.getProType();
        if (proType != null) {
            stmt.bindLong(14, proType);
        }

        Integer proShowType = entity.getProShowType();
        if (proShowType != null) {
            stmt.bindLong(15, proShowType);
        }

        Double proValue = entity.getProValue();
        if (proValue != null) {
            // bindDouble writes the value as REAL, and readEntity returns it through getDouble.
            stmt.bindDouble(16, proValue);
        }

        Integer proUnitNum = entity.getProUnitNum();
        if (proUnitNum != null) {
            stmt.bindLong(17, proUnitNum);
        }

        Double proLmitConsume = entity.getProLmitConsume();
        if (proLmitConsume != null) {
            stmt.bindDouble(18, proLmitConsume);
        }

        Integer proPresentNum = entity.getProPresentNum();
        if (proPresentNum != null) {
            stmt.bindLong(19, proPresentNum);
        }

        String proPresentUnit = entity.getProPresentUnit();
        if (proPresentUnit != null) {
            stmt.bindString(20, proPresentUnit);
        }

        String proPresentName = entity.getProPresentName();
        if (proPresentName != null) {
            stmt.bindString(21, proPresentName);
        }

        String proPromotionId = entity.getProPromotionId();
        if (proPromotionId != null) {
            stmt.bindString(22, proPromotionId);
        }

        String passportId = entity.getPassportId();
        if (passportId != null) {
            stmt.bindString(23, passportId);
        }

        Boolean proSelected = entity.getProSelected();
        if (proSelected != null) {
            // True is stored as 1 and false as 0. A null Boolean is skipped, so the column stays
            // NULL.
            stmt.bindLong(24, proSelected ? 1L: 0L);
        }

        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(25, quantity);
        }

        Integer sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindLong(26, sortNum);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(27, tag);
        }

        Integer limitQty = entity.getLimitQty();
        if (limitQty != null) {
            stmt.bindLong(28, limitQty);
        }

        Boolean proInvalidFlag = entity.getProInvalidFlag();
        if (proInvalidFlag != null) {
            // Same 1 or 0 encoding as proSelected. All five Boolean fields here keep null as NULL
            // rather than forcing false.
            stmt.bindLong(29, proInvalidFlag ? 1L: 0L);
        }

        Boolean cartDiscountFlag = entity.getCartDiscountFlag();
        if (cartDiscountFlag != null) {
            // Stored as 1 or 0, or left NULL when the flag is null.
            stmt.bindLong(30, cartDiscountFlag ? 1L: 0L);
        }

        Double cartMemberPrice = entity.getCartMemberPrice();
        if (cartMemberPrice != null) {
            stmt.bindDouble(31, cartMemberPrice);
        }

        Boolean cartRushFlag = entity.getCartRushFlag();
        if (cartRushFlag != null) {
            // Stored as 1 or 0, or left NULL when the flag is null.
            stmt.bindLong(32, cartRushFlag ? 1L: 0L);
        }

        Double cartRushPrice = entity.getCartRushPrice();
        if (cartRushPrice != null) {
            stmt.bindDouble(33, cartRushPrice);
        }

        String cartRushLimitDesc = entity.getCartRushLimitDesc();
        if (cartRushLimitDesc != null) {
            stmt.bindString(34, cartRushLimitDesc);
        }

        Boolean reserve = entity.getReserve();
        if (reserve != null) {
            // Binds the last column, index 35. Any new column would continue at index 36 and
            // ordinal 35.
            stmt.bindLong(35, reserve ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column. The offset lets the row start partway into a wider cursor:
        // with offset 5 the key is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BN_Shoppingcart_Product readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so column
        // mapping lives in one place.
        BN_Shoppingcart_Product entity = new BN_Shoppingcart_Product();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BN_Shoppingcart_Product entity, int offset) {
        // Each column is checked for NULL before reading because getLong, getInt, getDouble and
        // getShort return 0 for NULL. That would turn a missing value into a real zero or false.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranchProId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProBrand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProSpec(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read back as text, matching the TEXT column and String property.
        entity.setProPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Stock columns come back as Integer, and NULL gives null, not 0.
        entity.setProStock(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSaleStock(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setProTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setProShowType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setProValue(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setProUnitNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setProLmitConsume(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setProPresentNum(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setProPresentUnit(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProPresentName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProPromotionId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPassportId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // NULL gives a null Boolean. Any nonzero stored value, such as 1, gives true, and 0 gives
        // false.
        entity.setProSelected(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setQuantity(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSortNum(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setTag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLimitQty(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // Same decoding as proSelected: null stays null, and nonzero means true.
        entity.setProInvalidFlag(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setCartDiscountFlag(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setCartMemberPrice(cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30));
        // Same decoding as the other flags: null stays null, and nonzero means true.
        entity.setCartRushFlag(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setCartRushPrice(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setCartRushLimitDesc(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Last column at offset + 34, matching bind index 35 and ordinal 34.
        entity.setReserve(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BN_Shoppingcart_Product entity, long rowId) {
        // Puts the row id SQLite picked into the entity, so later updates and deletes by key reach
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BN_Shoppingcart_Product entity) {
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
        return true;
    }

}
