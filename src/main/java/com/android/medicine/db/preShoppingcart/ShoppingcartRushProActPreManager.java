/*
 * Holds a local table of rush-purchase product activities for the shopping cart. Unlike the
 * redemption store, its rows have no passport filter and are identified by branch product id
 * alone. insertOrUpdate inserts unknown products with a cleared id and refreshes only the rush
 * price of known ones. The other methods look rows up, or delete them, by branch product id, by
 * branch, or across the whole table. The DAO is fetched through MedicineDbManager on each call.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartRushProActPreManager extends GreenDaoInfcDefaultImpl<BN_RushProAct> {

    private static ShoppingcartRushProActPreManager instance;

    /**
     * Public, so callers can create instances besides the one kept by getInstance.
     */
    public ShoppingcartRushProActPreManager() {
        super(BN_RushProActPreDao.class.getName());
    }

    public static ShoppingcartRushProActPreManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartRushProActPreManager();
        }
        return instance;
    }

    public AbstractDao<BN_RushProAct, Long> getDao(Context context) {
        return MedicineDbManager.getInstance(context).getDao(context, BN_RushProActPreDao.class.getName());
    }

    /**
     * Stores the items one at a time through insertOrUpdate.
     */
    public void updateInTx(Context context, List<BN_RushProAct> rushProActs) {
        for (BN_RushProAct redemption : rushProActs) {
            insertOrUpdate(context, redemption);
        }
    }

    /**
     * 同步秒约
     *
     * @param context
     * @param rushProAct
     */
    public void insertOrUpdate(Context context, BN_RushProAct rushProAct) {
        new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);

        // Looks up only by branch product id, so the same product id in two branches would match
        // both and greenDAO's unique() would throw.
        BN_RushProAct rushProActDb = queryRushProActById(context, rushProAct.getBranchProId());
        if (rushProActDb == null) {
            // Clearing the id lets the database assign a new primary key.
            rushProAct.setId(null);
            dao.insert(rushProAct);
        } else {
            // Only the rush price is refreshed on an existing row; its other fields keep their
            // stored values.
            rushProActDb.setRushPrice(rushProAct.getRushPrice());
            dao.update(rushProActDb);
        }

    }

    public BN_RushProAct queryRushProActById(Context context, String branchProId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        qb.where(BN_RushProActPreDao.Properties.BranchProId.eq(branchProId));
        return qb.unique();
    }

    /**
     * 查询当前分点的秒约商品
     *
     * @param context
     * @param branchId
     * @return
     */
    public List<BN_RushProAct> queryRushProActByBranch(Context context, String branchId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        // Filters by branch only, so rows of every user are returned.
        qb.where(BN_RushProActPreDao.Properties.BranchId.eq(branchId));
        return qb.list();
    }

    public List<BN_RushProAct> queryRushProActs(Context context) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        // No filter, so every stored rush-purchase row is returned.
        return qb.list();
    }

    /**
     * 按分点商品id删除秒约商品
     *
     * @param context
     * @param actId
     * @param branchProId
     */
    public void deleteRushProActById(Context context, String actId, String branchProId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        // Matching goes through queryRushProActById, so a missing row makes this a no-op.
        BN_RushProAct cartPromotionAct = queryRushProActById(context, branchProId);
        if (cartPromotionAct != null) {
            dao.delete(cartPromotionAct);
        }
    }

    /**
     * 清空当前分点的秒约商品
     *
     * @param context
     * @param branchId
     */
    public void deleteProActsByBranchId(Context context, String branchId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        List<BN_RushProAct> cartPromotionActs = queryRushProActByBranch(context, branchId);
        // Deletes the branch's rows in a single transaction, and an empty list deletes nothing.
        dao.deleteInTx(cartPromotionActs);
    }

    /**
     * 清空所有的秒约商品
     *
     * @param context
     */
    public void deleteProActs(Context context) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        // Empties the whole table by listing every row and deleting them in one transaction.
        List<BN_RushProAct> cartPromotionActs = queryRushProActs(context);
        dao.deleteInTx(cartPromotionActs);
    }

}
