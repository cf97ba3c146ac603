/*
 * Stores cart promotion activity rows through a greenDAO DAO fetched from MedicineDbManager, and
 * ties every row to a user passport id. insertOrUpdate reads the current passport id from the
 * "qzspInfo" preferences. It looks for a row with the same activity id, branch product id and
 * passport id through queryProActById, then inserts or updates. updateInTx feeds a list through
 * insertOrUpdate one item at a time. The other queries and deletes take the passport id as an
 * argument, and each delete first runs the matching query and then removes what it returned.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartProActManager extends GreenDaoInfcDefaultImpl<BN_CartPromotionAct> {
    /**
     * Shared instance, set on the first getInstance call.
     */
    private static ShoppingcartProActManager instance;
    public ShoppingcartProActManager(){
        super(BN_CartPromotionActDao.class.getName());
    }

    /**
     * Lazily creates the shared instance on first call and returns that same object on every later
     * call.
     */
    public static ShoppingcartProActManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartProActManager();
        }
        return instance;
    }
    @Override
    public AbstractDao<BN_CartPromotionAct, Long> getDao(Context context) {
        AbstractDao<BN_CartPromotionAct, Long> dao = MedicineDbManager.getInstance(context)
                .getDao(context,BN_CartPromotionActDao.class.getName());
        return dao;
    }

    @Override
    public void updateInTx(Context context, List<BN_CartPromotionAct> ts) {
        // Each element is matched and written separately through insertOrUpdate, so the list may
        // mix new activities with ones already stored.
        for (BN_CartPromotionAct bn_cartPromotionAct : ts) {
            insertOrUpdate(context, bn_cartPromotionAct);
        }
    }

    @Override
    public void insertOrUpdate(Context context, BN_CartPromotionAct bn_cartPromotionAct) {
        // The passport id from preferences both narrows the lookup and is stamped onto new rows;
        // when the key is absent the given default is used.
        Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
        String s_passportId = utils.getString("S_USER_PASSPORTID", "");

        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        // A stored row matches only when activity id, branch product id and passport id are all
        // equal; with no match the incoming object is inserted.
        BN_CartPromotionAct cartPromotionActDb = queryProActById(context,bn_cartPromotionAct.getActId(),bn_cartPromotionAct.getBranchProId(),s_passportId);

        if (cartPromotionActDb == null) {
            bn_cartPromotionAct.setPassportId(s_passportId);

            // Clearing the key lets the database assign a fresh id instead of reusing one carried
            // by the incoming object.
            bn_cartPromotionAct.setId(null);
            dao.insert(bn_cartPromotionAct);
        } else {
            // Only the rule description and branch product id are copied over; every other stored
            // column keeps its value.
            cartPromotionActDb.setActRuleDesc(bn_cartPromotionAct.getActRuleDesc());
            cartPromotionActDb.setBranchProId(bn_cartPromotionAct.getBranchProId());

            dao.update(cartPromotionActDb);
        }
    }

    /**
     * 根据活动的ID查找购物车满赠活动
     * @param context
     * @param actId
     * @return
     */
    public BN_CartPromotionAct queryProActById (Context context,String actId,String branchProId,String s_passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        QueryBuilder<BN_CartPromotionAct> queryBuilder = dao.queryBuilder();
        queryBuilder.where(BN_CartPromotionActDao.Properties.ActId.eq(actId),BN_CartPromotionActDao.Properties.BranchProId.eq(branchProId),BN_CartPromotionActDao.Properties.PassportId.eq(s_passportId));
        // unique() returns null when nothing matches and throws a greenDAO DaoException when
        // several rows match, so the three columns are expected to identify at most one row.
        return queryBuilder.unique();
    }
    /**
     * 根据门店的ID查找当前用户购物车满赠活动
     * @param context
     * @param branchId
     * @return
     */
    public List<BN_CartPromotionAct> queryProActByBranch (Context context,String branchId,String s_passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        QueryBuilder<BN_CartPromotionAct> queryBuilder = dao.queryBuilder();
        // Returns every activity of this branch for this user, or an empty list when there are
        // none.
        queryBuilder.where(BN_CartPromotionActDao.Properties.BranchId.eq(branchId),BN_CartPromotionActDao.Properties.PassportId.eq(s_passportId));
        return queryBuilder.list();
    }
    /**
     * 根据用户的唯一ID查找对应的购物车满赠活动
     * @param context
     * @param passportId
     * @return
     */
    public List<BN_CartPromotionAct> queryProActByPassportId (Context context,String passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        QueryBuilder<BN_CartPromotionAct> queryBuilder = dao.queryBuilder();
        queryBuilder.where(BN_CartPromotionActDao.Properties.PassportId.eq(passportId));
        return queryBuilder.list();
    }
    /**
     * 根据活动的ID删除对应的满赠活动
     * @param context
     * @param actId
     */
    public void deleteProActById (Context context,String actId ,String branchProId,String s_passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        BN_CartPromotionAct cartPromotionAct = queryProActById(context,actId,branchProId,s_passportId);
        // Does nothing when no row matches the three keys.
        if (cartPromotionAct != null) {
            dao.delete(cartPromotionAct);
        }
    }
    /**
     * 根据用户的唯一ID删除对应的满赠活动
     * @param context
     * @param passportId
     */
    public void deleteProActsByPassportId (Context context,String passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        List<BN_CartPromotionAct> cartPromotionActs = queryProActByPassportId(context,passportId);
        // deleteInTx removes all found rows in one transaction; an empty list deletes nothing.
        dao.deleteInTx(cartPromotionActs);
    }
    /**
     * 根据门店的ID删除对应的满赠活动
     * @param context
     * @param BranchId
     */
    public void deleteProActsByBranchId (Context context,String BranchId,String s_passportId) {
        AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
        List<BN_CartPromotionAct> cartPromotionActs = queryProActByBranch(context,BranchId,s_passportId);
        // The filter uses both branch id and passport id, so rows of other users for the same
        // branch stay.
        dao.deleteInTx(cartPromotionActs);
    }
}
