/*
 * Keeps a local, per-user copy of cart redemption items, and the shopping cart reads and updates
 * it. Each row belongs to a user through a passport id. Most methods read that id themselves from
 * the "qzspInfo" preferences key S_USER_PASSPORTID, which falls back to an empty string when
 * unset. queryAllRedemptions, queryRedemptionByBranch, queryRedemptionById and the two delete
 * methods take the id from the caller instead. A row is identified by activity rule id, branch
 * product id and passport id. insertOrUpdate and the selection updaters find rows through
 * queryRedemptionById, and the branch and activity queries filter in SQL and then group in memory.
 * The only shared state is the lazily created singleton, and the DAO is fetched again on each
 * call.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ShoppingcartRedemptionPreManager extends GreenDaoInfcDefaultImpl<BN_CartRedemption> {

    /**
     * Set on the first getInstance call and reused for every later call.
     */
    private static ShoppingcartRedemptionPreManager instance;

    /**
     * Private, so getInstance is the only way to get an instance; the DAO class name is handed to
     * the generic base implementation.
     */
    private ShoppingcartRedemptionPreManager() {
        super(BN_CartRedemptionPreDao.class.getName());
    }

    public static ShoppingcartRedemptionPreManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartRedemptionPreManager();
        }
        return instance;
    }

    /**
     * Asks MedicineDbManager for the DAO by its class name on every call, so no DAO reference is
     * cached in this class.
     */
    public AbstractDao<BN_CartRedemption, Long> getDao(Context context) {
        return MedicineDbManager.getInstance(context).getDao(context, BN_CartRedemptionPreDao.class.getName());
    }

    /**
     * Each item is looked up and written on its own through insertOrUpdate, so an item already
     * stored is updated and a new one is inserted.
     */
    public void updateInTx(Context context, List<BN_CartRedemption> redemptions) {
        for (BN_CartRedemption redemption : redemptions) {
            insertOrUpdate(context, redemption);
        }
    }

    /**
     * 同步互斥活动：不存在则插入，已存在则更新
     *
     * @param context
     * @param redemption
     */
    public void insertOrUpdate(Context context, BN_CartRedemption redemption) {
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        //检查数据库内是否有相同的
        BN_CartRedemption redemptionFromDB = queryRedemptionById(context, redemption.getActRuleId(), redemption.getBranchProId(), passportId);
        if (redemptionFromDB == null) {
            redemption.setPassportId(passportId);
            // A quantity of 0 is stored as 1, so an incoming 0 becomes 1 while 3 stays 3.
            if (redemption.getQuantity() == 0) {
                redemption.setQuantity(1);
            }
            // Clearing the id lets the database assign a fresh key instead of reusing one carried
            // by the incoming object.
            redemption.setId(null);
            dao.insert(redemption);
        } else {
            // 当已经存在时看键值是否需要替换
            redemptionFromDB.setQuantity(redemption.getQuantity() == 0 ? 1 : redemption.getQuantity());
            redemptionFromDB.setPrice(redemption.getPrice());
            redemptionFromDB.setDesc(redemption.getDesc());
            redemptionFromDB.setLimitPrice(redemption.getLimitPrice());
            redemptionFromDB.setSalePrice(redemption.getSalePrice());
            redemptionFromDB.setProImgUrl(redemption.getProImgUrl());
            redemptionFromDB.setProName(redemption.getProName());
            redemptionFromDB.setProSpec(redemption.getProSpec());
            dao.update(redemptionFromDB);
        }
    }

    /**
     * 从服务端数据更新选中状态
     *
     * @param context
     * @param redemptions
     */
    public void updateRedemptionSelectedStatus(Context context, List<BN_CartRedemption> redemptions) {
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        // A null list is ignored, and incoming entries with no stored row are skipped rather than
        // inserted.
        if (redemptions != null) {
            for (BN_CartRedemption redemption : redemptions) {
                BN_CartRedemption redemptionFromDB = queryRedemptionById(context, redemption.getActRuleId(), redemption.getBranchProId(), passportId);
                if (redemptionFromDB != null) {
                    redemptionFromDB.setIsSelect(redemption.getIsSelect());
                    dao.update(redemptionFromDB);
                }
            }
        }
    }

    /**
     * 将当前分点的redemption置为非选中状态
     *
     * @param context
     * @param branchId
     */
    public void updateRedemptionNoSelected(Context context, String branchId) {
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        // The ascending order chosen by false has no effect here, since every row of the branch
        // for this user is deselected and updated one by one.
        List<BN_CartRedemption> redemptions = queryRedemptionByBranch(context, branchId, passportId, false);
        for (BN_CartRedemption redemption : redemptions) {
            redemption.setIsSelect(false);
            dao.update(redemption);
        }
    }

    /**
     * Uses the caller's passport id rather than the stored one, so deleteByPassportId can target
     * any user.
     */
    public List<BN_CartRedemption> queryAllRedemptions(Context context, String passportId) {
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        qb.where(BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId));
        return qb.list();
    }

    public List<BN_CartRedemption> querySelectedRedemptions(Context context, String branchId) {
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        // All three conditions are combined with AND: rows of this branch, for the current user,
        // that are marked selected.
        qb.where(BN_CartRedemptionPreDao.Properties.BranchId.eq(branchId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId),
                BN_CartRedemptionPreDao.Properties.IsSelect.eq(true));
        return qb.list();
    }

    /**
     * limitPriceDesc true sorts by LimitPrice from highest to lowest, and false sorts from lowest
     * to highest.
     */
    public List<BN_CartRedemption> queryRedemptionByBranch(Context context, String branchId, String passportId, boolean limitPriceDesc) {
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        qb.where(
                BN_CartRedemptionPreDao.Properties.BranchId.eq(branchId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId));
        if (limitPriceDesc) {
            qb.orderDesc(BN_CartRedemptionPreDao.Properties.LimitPrice);
        }else {
            qb.orderAsc(BN_CartRedemptionPreDao.Properties.LimitPrice);
        }
        return qb.list();
    }

    /**
     * The value passed as redemptionId is compared against the ActRuleId column.
     */
    public BN_CartRedemption queryRedemptionById(Context context, String redemptionId, String branchProId, String passportId) {
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        qb.where(
                BN_CartRedemptionPreDao.Properties.ActRuleId.eq(redemptionId),
                BN_CartRedemptionPreDao.Properties.BranchProId.eq(branchProId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId));
        return qb.unique();
    }

    public void deleteRedemptionByRedemptionId(Context context, String redemptionId, String branchProId, String passportId) {
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        // Does nothing when no row matches the three keys.
        BN_CartRedemption redemption = queryRedemptionById(context, redemptionId, branchProId, passportId);
        if (redemption != null) {
            dao.delete(redemption);
        }
    }

    /**
     * 清空该用户的数据
     */
    public void deleteByPassportId(Context context, String passportId) {
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        List<BN_CartRedemption> redemptions = queryAllRedemptions(context, passportId);
        // Removes every row of that user in one transaction; with no matching rows nothing is
        // deleted.
        dao.deleteInTx(redemptions);
    }

    /**
     * 查询所有的优惠商品，每个活动取一条
     *
     * @param context
     * @param branchId 分点
     * @return
     */
    public List<BN_CartRedemption> queryAllRedemptionActivitiesV400(Context context, String branchId) {
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");

        QueryBuilder<BN_CartRedemption> qb = getDao(context).queryBuilder();
        qb.where(BN_CartRedemptionPreDao.Properties.BranchId.eq(branchId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId));

        // No ORDER BY is applied, so grouping below follows the order the database returns rows
        // in.
        List<BN_CartRedemption> redemptions = qb.list();

        // LinkedHashMap keeps activities in the order their first row appeared. For example, rows
        // A1 (unselected), B1, A2 (selected) give A:[A1,A2] and B:[B1], and the result is [A2,
        // B1].
        LinkedHashMap<String, List<BN_CartRedemption>> map = new LinkedHashMap<>();
        for (BN_CartRedemption redemption : redemptions) {
            if (map.get(redemption.getActId()) == null) {
                List<BN_CartRedemption> redemptionFromCatalog = new ArrayList<>();
                redemptionFromCatalog.add(redemption);
                map.put(redemption.getActId(), redemptionFromCatalog);
            } else {
                List<BN_CartRedemption> redemptionExistFromMap = map.get(redemption.getActId());
                redemptionExistFromMap.add(redemption);
                map.put(redemption.getActId(), redemptionExistFromMap);
            }
        }

        List<BN_CartRedemption> result = new ArrayList<>();
        Set<String> key = map.keySet();
        if (!key.isEmpty()) {
            for (Iterator<String> it = key.iterator(); it.hasNext(); ) {
                String s = it.next();
                List<BN_CartRedemption> redemptionList = map.get(s);
                BN_CartRedemption temp = null;
                // The flag tested here comes from getSelect, which is a different accessor from
                // the isSelect value written by the update methods in this class.
                for (BN_CartRedemption redemption :
                        redemptionList) {
                    // 判断每个活动每个阶梯优惠内是否有选中,如果有一个选中则取第一个选中的,如果都没选中,取第一个
                    if (redemption.getSelect()) {
                        temp = redemption;
                        break;
                    }
                }

                // When no row in the activity is selected, the first row in database order stands
                // for it.
                if (temp == null) {
                    if (redemptionList != null && redemptionList.size() > 0) {
                        result.add(redemptionList.get(0));
                    }
                } else {
                    result.add(temp);
                }

            }
        }
        return result;
    }

    /**
     * 按照活动规则id得到同一条活动不同规则的数据库元素
     * @param context
     * @param branchId
     * @param actId
     * @param ruleId
     * @return
     */
    public List<BN_CartRedemption> queryRedemptionRuleByActivityId(Context context, String branchId,String actId, String ruleId) {
        // All four filters are combined, and a list is returned because several branch products
        // can share one rule.
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        qb.where(
                BN_CartRedemptionPreDao.Properties.BranchId.eq(branchId),
                BN_CartRedemptionPreDao.Properties.ActId.eq(actId),
                BN_CartRedemptionPreDao.Properties.ActRuleId.eq(ruleId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId));
        return qb.list();
    }

    /**
     * 查询该活动下的优惠商品，每个优惠阶梯取售价最低的一条
     *
     * @return
     */
    public List<BN_CartRedemption> queryAllRedemptionsByActivityId(Context context, String branchId, String actId) {
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
        qb.where(
                BN_CartRedemptionPreDao.Properties.BranchId.eq(branchId),
                BN_CartRedemptionPreDao.Properties.PassportId.eq(passportId)).orderAsc(BN_CartRedemptionPreDao.Properties.SalePrice);
        List<BN_CartRedemption> redemptions = qb.list();

        List<BN_CartRedemption> redemptionFromCatalog = new ArrayList<>();
        for (BN_CartRedemption redemption : redemptions) {
            // The activity filter runs in memory over all of the branch's rows for this user, not
            // in the query.
            if (redemption.getActId().equals(actId)) {
                redemptionFromCatalog.add(redemption);
            }
        }

        LinkedHashMap<String, BN_CartRedemption> map = new LinkedHashMap<>();
        for (BN_CartRedemption redemption : redemptionFromCatalog) {
            // Only the first row per rule id is kept, and because of the sort it is the cheapest.
            // For example, rule R1 with sale prices 8 and 5 keeps the row priced 5.
            if (map.get(redemption.getActRuleId()) == null ) {
                map.put(redemption.getActRuleId(), redemption);
            }
        }

        List<BN_CartRedemption> activityProducts = new ArrayList<>();
        Set<String> keys = map.keySet();
        // The output keeps first-appearance order, so rules come out ordered by their cheapest
        // sale price.
        for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
            String key = i.next();
            BN_CartRedemption redemption = map.get(key);
            activityProducts.add(redemption);
        }

        return activityProducts;
    }

    /**
     * ================================ 修改单条 redemption 选中状态 ================================
     */
    public void updateRedemptionSelectedStatusByActRuleId(Context context, String actRuleId, String branchProId, boolean isSelect){
        String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
        // Updates only the one row matched by rule id, branch product id and current user, and
        // does nothing if no row matches.
        BN_CartRedemption redemption = queryRedemptionById(context, actRuleId, branchProId, passportId);
        if (redemption != null) {
            redemption.setIsSelect(isSelect);
            dao.update(redemption);
        }
    }
}
