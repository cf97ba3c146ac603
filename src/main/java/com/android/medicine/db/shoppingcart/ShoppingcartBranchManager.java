/*
 * Stores the logged-in user's shopping-cart branches in the local greenDAO database, one row per
 * branch id and passport id. Most methods read the current passport id from the "qzspInfo" shared
 * preferences and fetch the DAO from MedicineDbManager before they query, insert, update or
 * delete. The two methods that take a passport id as a parameter skip that preference read. Each
 * row carries a SortNum: insertOrUpdate and updateBranchSort assign maxSortNum plus one, and the
 * list queries sort descending, so the most recently added or re-sorted branch comes first.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 购物车——分店
 *
 */
public class ShoppingcartBranchManager extends GreenDaoInfcDefaultImpl<BN_Shoppingcart_Branch> {

    /**
     * Single shared instance, created lazily by getInstance and reused after that.
     */
    private static ShoppingcartBranchManager instance;

    /**
     * Private, so callers get the manager only through getInstance. The DAO class name passed up
     * is the same one every method here hands to getDao.
     */
    private ShoppingcartBranchManager() {
        super(BN_Shoppingcart_BranchDao.class.getName());
    }

    public static ShoppingcartBranchManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartBranchManager();
        }
        return instance;
    }


    /**
     * 获取当前购物车分店最大的排序号
     *
     * @param context
     */
    public int maxSortNum(Context context) {
        // The logged-in user's passport id scopes the query, so only that user's branches count
        // toward the maximum.
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_Shoppingcart_Branch, Long> userDrugsDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        QueryBuilder<BN_Shoppingcart_Branch> builder = userDrugsDao.queryBuilder();
        // Descending SortNum puts the largest number at index 0. Example: stored values 3, 7 and 5
        // give 7, and the next insert receives 8.
        builder.where(BN_Shoppingcart_BranchDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_BranchDao.Properties.SortNum);
        List<BN_Shoppingcart_Branch> branches = builder.list();
        if (branches != null && branches.size() > 0) {
            return branches.get(0).getSortNum();
        }
        // A user with no rows yields 0, so that user's first branch gets sort number 1.
        return 0;
    }

    /**
     * 逐个插入或更新分店
     *
     * @param context              context
     * @param shoppingcartBranches
     */
    public void updateInTx(Context context, List<BN_Shoppingcart_Branch> shoppingcartBranches) {
        // Each branch goes through insertOrUpdate on its own, so every element re-reads the
        // passport id and the maximum sort number. The list must not be null.
        for (BN_Shoppingcart_Branch branch :
                shoppingcartBranches) {
            this.insertOrUpdate(context, branch);
        }
    }

    /**
     * 购物车分店选中时修改分店排序
     *
     * @param context                context
     * @param shoppingcartBranch     shoppingcartBranch
     */
    public void updateBranchSort(Context context, BN_Shoppingcart_Branch shoppingcartBranch) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        // The row must already exist for this branch and user, because the result is used without
        // a null check.
        BN_Shoppingcart_Branch branch = this.queryShoppingcartBranchById(context, shoppingcartBranch.getBranchId(), passportId);
        int maxSortNum = maxSortNum(context);
        // Setting the sort to the maximum plus one makes this branch the first element of the
        // descending queries. Example: a maximum of 4 gives 5.
        branch.setSortNum(maxSortNum + 1);
        shoppingcartBranchDao.update(branch);
    }

    /**
     * 插入或更新
     *
     * @param shoppingcartBranch shoppingcartBranch
     * @param context            context
     */
    public void insertOrUpdate(Context context, BN_Shoppingcart_Branch shoppingcartBranch) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        // The match uses branch id plus the current passport id, so the same branch can be stored
        // once per user.
        BN_Shoppingcart_Branch branch = this.queryShoppingcartBranchById(context, shoppingcartBranch.getBranchId(), passportId);
        // The maximum is read before the insert, so a new row lands one above every row this user
        // already has.
        int maxSortNum = maxSortNum(context);
        if (branch == null) {
            // Stamps the current user on the row so that later passport-scoped queries find it.
            shoppingcartBranch.setPassportId(passportId);
            //直接进行排序号的修改
            shoppingcartBranch.setSortNum(maxSortNum + 1);
            // 主键置空，由数据库自增生成
            shoppingcartBranch.setId(null);
            shoppingcartBranchDao.insert(shoppingcartBranch);
        } else {
            // Only these four fields are refreshed. The stored row keeps its SortNum, passport id
            // and selected flag, so adding an existing branch again does not reorder it.
            branch.setSupportOnlineTrading(shoppingcartBranch.getSupportOnlineTrading());
            branch.setBranchName(shoppingcartBranch.getBranchName());
            branch.setGroupName(shoppingcartBranch.getGroupName());
            branch.setHasC(shoppingcartBranch.isHasC());
            shoppingcartBranchDao.update(branch);
        }
    }


    /**
     * 根据分店Id和用户ID查询分店信息
     *
     * @param context    context
     * @param branchId   分店id
     * @param passportId 用户id
     * @return 分店模型数据
     */
    public BN_Shoppingcart_Branch queryShoppingcartBranchById(Context context, String branchId, String passportId) {
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        QueryBuilder<BN_Shoppingcart_Branch> builder = shoppingcartBranchDao.queryBuilder();
        // greenDAO's unique returns null when nothing matches and throws when more than one row
        // matches, so callers rely on one row per branch and user.
        builder.where(BN_Shoppingcart_BranchDao.Properties.BranchId.eq(branchId), BN_Shoppingcart_BranchDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_BranchDao.Properties.SortNum);
        return builder.unique();
    }

    /**
     * 根据用户ID查询购物车里的分店
     *
     * @param context    context
     * @param passportId passportId
     * @return BN_Shoppingcart_Branch
     */
    public List<BN_Shoppingcart_Branch> queryShoppingcartBranchByPassportId(Context context, String passportId) {
        // The passport id comes from the caller instead of the preferences, so this can list any
        // user's branches.
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        QueryBuilder<BN_Shoppingcart_Branch> builder = shoppingcartBranchDao.queryBuilder();
        // Highest sort number first, the same ordering maxSortNum uses.
        builder.where(BN_Shoppingcart_BranchDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_BranchDao.Properties.SortNum);
        return builder.list();
    }

    /**
     * 根据分店id删除当前用户购物车里的分店
     *
     * @param context  context
     * @param branchId branchId
     */
    public void deleteByBranchId(Context context, String branchId) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        // Nothing is deleted when the branch is not stored for the current user.
        BN_Shoppingcart_Branch branch = this.queryShoppingcartBranchById(context, branchId, passportId);
        if (branch != null) {
            shoppingcartBranchDao.delete(branch);
        }
    }

    /**
     * 根据当前passportId来删除购物车里面的分店信息
     *
     * @param context
     * @param passportId
     */
    public void deleteByPassportId(Context context, String passportId) {
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_BranchDao.class.getName());
        QueryBuilder<BN_Shoppingcart_Branch> builder = shoppingcartBranchDao.queryBuilder();
        builder.where(BN_Shoppingcart_BranchDao.Properties.PassportId.eq(passportId));
        List<BN_Shoppingcart_Branch> branches = builder.list();
        if (branches != null) {
            // deleteInTx removes all of this user's branch rows inside one database transaction.
            shoppingcartBranchDao.deleteInTx(branches);
        }
    }

    /**
     * 更新当前分店是否被选中的状态
     *
     * @param lContext context
     * @param model    BN_Shoppingcart_Branch
     */
    public void updateBranchSelectedStatus(Context lContext, BN_Shoppingcart_Branch model) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(lContext, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_Shoppingcart_Branch, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(lContext).getDao(lContext, BN_Shoppingcart_BranchDao.class.getName());
        BN_Shoppingcart_Branch branch = this.queryShoppingcartBranchById(lContext, model.getBranchId(), passportId);
        if (branch != null) {
            // Only the selected flag is copied from the model, and the other stored fields stay as
            // they are. A branch that is not stored for the user is ignored.
            branch.setBranchSelected(model.getBranchSelected());
            shoppingcartBranchDao.update(branch);
        }
    }

}
