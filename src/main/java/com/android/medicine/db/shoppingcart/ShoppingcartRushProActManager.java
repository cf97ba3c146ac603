/*
 * Stores flash-sale product prices in a greenDAO table, matching rows by branch product id.
 * Callers normally take the instance from getInstance, and each method fetches its DAO through
 * getDao from MedicineDbManager. insertOrUpdate looks a product up by branchProId and either
 * inserts it or refreshes its price; updateInTx runs it once per item. Deletions work by product,
 * by branch or over the whole table, and each first queries the matching entities and then deletes
 * them.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartRushProActManager extends GreenDaoInfcDefaultImpl<BN_RushProAct> {
    
    private static ShoppingcartRushProActManager instance;
    
    public ShoppingcartRushProActManager() {
        super(BN_RushProActDao.class.getName());
    }
    
    public static ShoppingcartRushProActManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartRushProActManager();
        }
        return instance;
    }
    
    @Override
    public AbstractDao<BN_RushProAct, Long> getDao(Context context) {
        // Each call asks MedicineDbManager for the DAO registered under this class name; nothing
        // is cached here.
        AbstractDao<BN_RushProAct, Long> result = MedicineDbManager.getInstance(context).getDao(context,
                BN_RushProActDao.class.getName());
        return result;
    }
    
    @Override
    public void updateInTx(Context context, List<BN_RushProAct> item) {
        for (BN_RushProAct it : item) {
            insertOrUpdate(context, it);
        }
    }
    
    /**
     * 如果已经存在，则更新;如果不存在，则插入
     * 
     * @param context
     * @param rushProAct
     */
    @Override
    public void insertOrUpdate(Context context, BN_RushProAct rushProAct) {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = sp.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        // Matching is on branch product id only, so a product has a single row whatever its
        // branch.
        BN_RushProAct rushProActDb = queryRushProActById(context, rushProAct.getBranchProId());
        if (rushProActDb == null) {
            // Clearing the id lets the database assign the key for the new row.
            rushProAct.setId(null);
            dao.insert(rushProAct);
        } else {
            // Only rushPrice is refreshed; every other stored field keeps its earlier value.
            rushProActDb.setRushPrice(rushProAct.getRushPrice());
            dao.update(rushProActDb);
        }
    }
    
    /**
     * 根据商品ID查询
     *
     * @param context
     * @param branchProId
     * @return
     */
    public BN_RushProAct queryRushProActById(Context context, String branchProId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        qb.where(
                BN_RushProActDao.Properties.BranchProId.eq(branchProId)
        );
        // Returns null when no row matches; greenDAO's unique() throws if several rows share the
        // product id.
        return qb.unique();
    }
    
    /**
     * 查询门店限时抢购活动
     *
     * @param context
     * @param branchId
     * @return
     */
    public List<BN_RushProAct> queryRushProActByBranch(Context context, String branchId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        qb.where(
                BN_RushProActDao.Properties.BranchId.eq(branchId)
        );
        return qb.list();
    }
    
    /**
     * With no where clause, every row in the table is returned.
     */
    public List<BN_RushProAct> queryRushProActs(Context context) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        QueryBuilder<BN_RushProAct> qb = dao.queryBuilder();
        return qb.list();
    }
    
    /**
     * 根据门店商品ID删除活动(活动ID未使用)
     *
     * @param context
     * @param actId
     * @param branchProId
     */
    public void deleteRushProActById(Context context, String actId, String branchProId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        BN_RushProAct cartPromotionAct = queryRushProActById(context, branchProId);
        if (cartPromotionAct != null) {
            dao.delete(cartPromotionAct);
        }
    }
    
    /**
     * 根据门店id删除所有活动
     *
     * @param context
     * @param branchId
     */
    public void deleteProActsByBranchId(Context context, String branchId) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        List<BN_RushProAct> cartPromotionActs = queryRushProActByBranch(context, branchId);
        // Removes all of the branch's rows in one transaction.
        dao.deleteInTx(cartPromotionActs);
    }

    /**
     * 删除所有活动
     *
     * @param context
     */
    public void deleteProActs(Context context) {
        AbstractDao<BN_RushProAct, Long> dao = getDao(context);
        List<BN_RushProAct> cartPromotionActs = queryRushProActs(context);
        // Deletes every row of the table in one transaction.
        dao.deleteInTx(cartPromotionActs);
    }
}
