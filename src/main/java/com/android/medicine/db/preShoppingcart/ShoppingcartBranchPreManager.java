/*
 * Keeps per-user branch records for a pre-shopping-cart table through
 * BN_Shoppingcart_BranchPreDao, behind one shared instance. Most methods read the current passport
 * id from the "qzspInfo" preferences under S_USER_PASSPORTID, default an empty string, and pair it
 * with a branch id to find a row through queryShoppingcartBranchById. SortNum orders a user's
 * branches: maxSortNum returns the highest value, and insertOrUpdate and updateBranchSort give a
 * branch that maximum plus one so it comes first in the descending lists. The by-branch delete and
 * the selected-state update change only rows the lookup finds.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartBranchPreManager extends GreenDaoInfcDefaultImpl<BN_Shoppingcart_Branch> {

    private static ShoppingcartBranchPreManager instance;

    private ShoppingcartBranchPreManager() {
        super(BN_Shoppingcart_BranchPreDao.class.getName());
    }

    public static ShoppingcartBranchPreManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartBranchPreManager();
        }
        return instance;
    }

    /**
     * 查询当前用户SortNum的最大值
     *
     * @param context
     * @return
     */
    public int maxSortNum(Context context) {

        // With no stored passport id the value is an empty string, and the query then matches rows
        // whose PASSPORT_ID equals that empty string.
        Utils_SharedPreferences shared_Default = new Utils_SharedPreferences(context, "qzspInfo");//默认存储
        String passportId = shared_Default.getString("S_USER_PASSPORTID", "");

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        QueryBuilder qb = abstractDao.queryBuilder();
        // Sorting by SortNum descending puts the largest first, so element 0 holds the maximum;
        // stored values 1, 4, 2 give 4.
        qb.where(BN_Shoppingcart_BranchPreDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_Shoppingcart_BranchPreDao.Properties.SortNum);


        /**
         * 查询结果
         */
        List<BN_Shoppingcart_Branch> shoppingcartBranchList = qb.list();
        if (shoppingcartBranchList != null && shoppingcartBranchList.size() > 0) {
            return shoppingcartBranchList.get(0).getSortNum();
        }

        // No rows for this user gives 0, so the first branch inserted gets SortNum 1.
        return 0;
    }

    /***
     * 对列表插入
     *
     * @param context
     * @param shoppingcartBranchList
     */
    public void updateInTx(Context context, List<BN_Shoppingcart_Branch> shoppingcartBranchList) {
        // Each branch goes to insertOrUpdate separately, so every item does its own lookup and
        // write instead of sharing one transaction.
        for (BN_Shoppingcart_Branch shoppingcartBranch : shoppingcartBranchList) {
            insertOrUpdate(context, shoppingcartBranch);
        }
    }

    /***
     * 修改门店sort字段
     *
     * @param context
     * @param shoppingcartBranch
     */
    public void updateBranchSort(Context context, BN_Shoppingcart_Branch shoppingcartBranch) {

        Utils_SharedPreferences shared_Default = new Utils_SharedPreferences(context, "qzspInfo");//默认存储
        String passportId = shared_Default.getString("S_USER_PASSPORTID", "");

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        // The row is found by the caller's branch id and the current user; the branch must already
        // be stored, since a null branchFromDb makes the next setSortNum throw.
        BN_Shoppingcart_Branch branchFromDb = queryShoppingcartBranchById(context, shoppingcartBranch.getBranchId(), passportId);

        // Setting max plus one moves the branch to the head of the descending list; with a maximum
        // of 4 it gets 5, even when it already held 4.
        int sortNum = maxSortNum(context);
        branchFromDb.setSortNum(sortNum + 1);

        abstractDao.update(branchFromDb);
    }

    /***
     * 初始化、修改门店信息
     *
     * @param context
     * @param shoppingcartBranch
     */
    public void insertOrUpdate(Context context, BN_Shoppingcart_Branch shoppingcartBranch) {

        Utils_SharedPreferences shared_Default = new Utils_SharedPreferences(context, "qzspInfo");//默认存储
        String passportId = shared_Default.getString("S_USER_PASSPORTID", "");

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        BN_Shoppingcart_Branch branchFromDb = queryShoppingcartBranchById(context, shoppingcartBranch.getBranchId(), passportId);

        // The maximum is read before the insert so a new row gets max plus one, e.g. 3 when the
        // user's largest SortNum is 2; on update it goes unused and the stored SortNum stays.
        int sortNum = maxSortNum(context);

        // A new branch takes the current user's passport id and a null id, so the key comes from
        // the table rather than from the caller's object.
        if (branchFromDb == null) {
            shoppingcartBranch.setPassportId(passportId);
            shoppingcartBranch.setSortNum(sortNum + 1);
            shoppingcartBranch.setId(null);
            abstractDao.insert(shoppingcartBranch);
        } else {
            // For an existing row only online-trading support, branch name, group name and hasC
            // are copied; SortNum, selection and passport id keep their stored values.
            branchFromDb.setSupportOnlineTrading(shoppingcartBranch.getSupportOnlineTrading());
            branchFromDb.setBranchName(shoppingcartBranch.getBranchName());
            branchFromDb.setGroupName(shoppingcartBranch.getGroupName());
            branchFromDb.setHasC(shoppingcartBranch.isHasC());
            abstractDao.update(branchFromDb);
        }
    }

    /**
     * 查询同一个user某个门店信息
     *
     * @param context
     * @param branchId
     * @param passportId
     * @return
     */
    public BN_Shoppingcart_Branch queryShoppingcartBranchById(Context context, String branchId, String passportId) {

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        QueryBuilder qb = abstractDao.queryBuilder();
        // Branch and user must both match; unique() returns null when nothing matches and throws
        // if several rows do, which insertOrUpdate avoids by checking before inserting. The
        // ordering has no effect on a single result.
        qb.where(BN_Shoppingcart_BranchPreDao.Properties.BranchId.eq(branchId), BN_Shoppingcart_BranchPreDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_Shoppingcart_BranchPreDao.Properties.SortNum);


        /**
         * 查询结果
         */

        return (BN_Shoppingcart_Branch) qb.unique();
    }

    /**
     * 查询同一个user所有门店信息
     *
     * @param context
     * @param passportId
     * @return
     */
    public List<BN_Shoppingcart_Branch> queryShoppingcartBranchByPassportId(Context context, String passportId) {

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        QueryBuilder qb = abstractDao.queryBuilder();
        // Returns every branch of the given user, highest SortNum first.
        qb.where(BN_Shoppingcart_BranchPreDao.Properties.PassportId.eq(passportId))
                .orderDesc(BN_Shoppingcart_BranchPreDao.Properties.SortNum);

        /**
         * 查询结果
         */

        return qb.list();
    }

    /**
     * 删除当前用户当前门店信息
     *
     * @param context
     * @param branchId
     */
    public void deleteByBranchId(Context context, String branchId) {
        Utils_SharedPreferences shared_Default = new Utils_SharedPreferences(context, "qzspInfo");//默认存储
        String passportId = shared_Default.getString("S_USER_PASSPORTID", "");

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        BN_Shoppingcart_Branch branchFromDb = queryShoppingcartBranchById(context, branchId, passportId);

        // Nothing happens when the current user has no row for this branch.
        if (branchFromDb != null) {
            abstractDao.delete(branchFromDb);
        }
    }

    /**
     * 传入userId删除数据
     *
     * @param context
     * @param passportId
     */
    public void deleteByPassportId(Context context, String passportId) {

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        QueryBuilder qb = abstractDao.queryBuilder();
        // The passport id comes from the caller, not from preferences, so this can clear any
        // user's rows; all matches are removed in one deleteInTx call.
        qb.where(BN_Shoppingcart_BranchPreDao.Properties.PassportId.eq(passportId));

        /**
         * 查询结果
         */
        List<BN_Shoppingcart_Branch> shoppingcartBranchList = qb.list();

        if (shoppingcartBranchList != null) {
            abstractDao.deleteInTx(shoppingcartBranchList);
        }

    }

    /***
     * 更新选中字段，如果没有数据，不做任何处理
     *
     * @param context
     * @param shoppingcartBranch
     */
    public void updateBranchSelectedStatus(Context context,BN_Shoppingcart_Branch shoppingcartBranch){
        Utils_SharedPreferences shared_Default = new Utils_SharedPreferences(context, "qzspInfo");//默认存储
        String passportId = shared_Default.getString("S_USER_PASSPORTID", "");

        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchPreDao.class.getName());

        BN_Shoppingcart_Branch branchFromDb = queryShoppingcartBranchById(context, shoppingcartBranch.getBranchId(), passportId);

        // Only the selected flag is copied from the caller; when this user has no row for the
        // branch the call does nothing.
        if(branchFromDb != null){
            branchFromDb.setBranchSelected(shoppingcartBranch.getBranchSelected());
            abstractDao.update(branchFromDb);
        }
    }

}
